/*
 * Six-contact preview laid out as a 3x2 grid. Four horizontal rows are stacked vertically:
 * avatars, names, avatars, names. Every size is derived from the screen width in pixels. All
 * avatars share one PhoneClickResult that stores the touched id in phoneClick. setData fills the
 * six slots in order from the item's contact list and passes null to any slot the list does not
 * reach.
 */
package com.dranelio.launcherios.apple.widget.W_contact.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dranelio.launcherios.apple.custom.AvatarMessage;
import com.dranelio.launcherios.apple.custom.AvatarMessage.PhoneClickResult;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.item.ItemContact;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetContact;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class ViewContactBig extends BaseViewContact {
    private final AvatarMessage[] avatars;
    private final TextB[] tvName;

    @Override // com.dranelio.launcherios.apple.widget.W_contact.custom.BaseViewContact
    public void setTheme(boolean z) {
        // -16777216 is Color.BLACK and -1 is Color.WHITE, so a true theme flag gives black names
        // and false gives white.
        int i = z ? -16777216 : -1;
        for (TextB textView : this.tvName) {
            textView.setTextColor(i);
        }
    }

    public void setPhoneClick(String idPhone) {
        phoneClick = idPhone;
    }

    public ViewContactBig(Context context) {
        super(context);
        this.avatars = new AvatarMessage[6];
        this.tvName = new TextB[6];
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // All sizes scale with the screen width. For a width of 1080 px: margin (int)23.868=23,
        // avatar (int)243.0=243, name text 34.56 px, gap before the second avatar row 1080/16=67,
        // gap above each name row 1080/42=25.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        LinearLayout layoutL1 = new LinearLayout(context);
        LinearLayout layoutL2 = new LinearLayout(context);
        LinearLayout layoutL3 = new LinearLayout(context);
        LinearLayout layoutL4 = new LinearLayout(context);

        layoutL1.setOrientation(LinearLayout.HORIZONTAL);
        layoutL2.setOrientation(LinearLayout.HORIZONTAL);
        layoutL3.setOrientation(LinearLayout.HORIZONTAL);
        layoutL4.setOrientation(LinearLayout.HORIZONTAL);

        OtherUtils.customRemoveView(layoutL1);
        addView(layoutL1,  LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
        LayoutParams layoutParamsL2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Both name rows use the same side margin and a small top gap; the second avatar row gets
        // a larger top gap that separates the two halves of the grid.
        int margin = (int) (screenWidth * 2.21f/100);
        layoutParamsL2.setMargins(margin, screenWidth/42, margin, 0);
        OtherUtils.customRemoveView(layoutL2);
        addView(layoutL2, layoutParamsL2 );
        LayoutParams layoutParamsL3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        layoutParamsL3.setMargins(0, screenWidth/16, 0, 0);
        OtherUtils.customRemoveView(layoutL3);
        addView(layoutL3, layoutParamsL3);

        LayoutParams layoutParamsL4 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        layoutParamsL4.setMargins(margin, screenWidth/42, margin, 0);
        OtherUtils.customRemoveView(layoutL4);
        addView(layoutL4, layoutParamsL4 );

        // One callback instance serves all six avatars, so phoneClick keeps only the most recent
        // touch.
        PhoneClickResult phoneClickResult = new PhoneClickResult() {
            @Override
            public final void onTouchDown(String str) {
                ViewContactBig.this.setPhoneClick(str);
            }
        };

        // Avatars are square, with the same size used for width and height.
        int sizeAvatar = (int) (screenWidth * 22.5f/100.0f);
        for (int i = 0; i < 6; i++) {
            AvatarMessage avatar = new AvatarMessage(context);
            avatar.setPhoneClickResult(phoneClickResult);
            avatar.setTextSize(screenWidth * 10.5f/100);
            this.avatars[i] = avatar;

            TextB tvName = new TextB(context);
            tvName.setSingleLine();
            tvName.setEllipsize(TextUtils.TruncateAt.END);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth*3.2f/100);
            tvName.setGravity(Gravity.CENTER_HORIZONTAL);
            tvName.setPadding(screenWidth/50, 0, screenWidth/50, 0);
            this.tvName[i] = tvName;

            // Indices 0 to 2 fill the top avatar and name rows, and 3 to 5 fill the bottom ones.
            // Each avatar follows a weight-1 spacer that is 0 wide and 1 high, and each name takes
            // an equal-weight column.
            if (i < 3) {
                layoutL1.addView(new View(context),  new LinearLayout.LayoutParams(0, 1, 1));
                OtherUtils.customRemoveView(avatar);
                layoutL1.addView(avatar, sizeAvatar,  sizeAvatar);
                layoutL2.addView(tvName, new LinearLayout.LayoutParams(0,  LayoutParams.WRAP_CONTENT, 1));
            } else {
                layoutL3.addView(new View(context),  new LinearLayout.LayoutParams(0, 1, 1));
                OtherUtils.customRemoveView(avatar);
                layoutL3.addView(avatar, sizeAvatar, sizeAvatar);
                layoutL4.addView(tvName, new LinearLayout.LayoutParams(0,  LayoutParams.WRAP_CONTENT, 1));
            }
            // The closing spacer of the top row is added at i==3, after the top row is complete,
            // and that of the bottom row at i==5. Each avatar row ends up as spacer, avatar,
            // spacer, avatar, spacer, avatar, spacer, so the four equal spacers center the three
            // fixed-size avatars.
            if (i == 3) {
                layoutL1.addView(new View(context),  new LinearLayout.LayoutParams(0, 1, 1));
            } else if (i == 5) {
                layoutL3.addView(new View(context),  new LinearLayout.LayoutParams(0, 1, 1));
            }
        }
        // Applied after the loop because setTheme goes through every tvName entry, which would
        // still be null before this point.
        setTheme(MyShare.getTheme(context));
    }

    @Override // com.dranelio.launcherios.apple.widget.W_contact.custom.BaseViewContact
    public void setData(ItemWidgetContact itemWidgetContact) {
        for (int i = 0; i < 6; i++) {
            ItemContact itemContact = null;
            // Example: with 4 contacts, slots 0 to 3 show contacts, and slots 4 and 5 get null and
            // show "?" with the unknown label.
            if (i < itemWidgetContact.getArrContact().size()) {
                itemContact = (ItemContact) itemWidgetContact.getArrContact().get(i);
            }
            setupView(this.avatars[i], this.tvName[i], itemContact);
        }
    }
}
