/*
 * Four-contact preview: one horizontal avatar row above one name row, stacked vertically, with all
 * sizes derived from the screen width. The avatars share one PhoneClickResult that writes the
 * touched id into phoneClick. setData fills the four slots in order from the item's contact list
 * and passes null to any slot the list does not reach.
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

public class ViewContactMedium extends BaseViewContact {
    private final AvatarMessage[] avatars;
    private final TextB[] tvName;

    @Override // com.dranelio.launcherios.apple.widget.W_contact.custom.BaseViewContact
    public void setTheme(boolean z) {
        // -16777216 is Color.BLACK and -1 is Color.WHITE: a true theme flag gives black names.
        int i = z ? -16777216 : -1;
        for (TextB textView : this.tvName) {
            textView.setTextColor(i);
        }
    }

    public void setPhoneClick(String idPhone) {
        this.phoneClick = idPhone;
    }

    public ViewContactMedium(Context context) {
        super(context);
        this.avatars = new AvatarMessage[4];
        this.tvName = new TextB[4];
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // For a width of 1080 px: margin (int)22.464=22, gap above the name row 1080/42=25, avatar
        // side (int)173.88=173, avatar text size 86.4, name text 29.7 px.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        LinearLayout layoutL1 = new LinearLayout(context);
        layoutL1.setOrientation(LinearLayout.HORIZONTAL);
        OtherUtils.customRemoveView(layoutL1);
        addView(layoutL1,  LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
        LinearLayout layoutL2 = new LinearLayout(context);
        layoutL2.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int margin = (int) (screenWidth * 2.08f/100);
        layoutParams.setMargins(margin, screenWidth/42, margin, 0);
        OtherUtils.customRemoveView(layoutL2);
        addView(layoutL2, layoutParams);
        int size = (int) (screenWidth * 16.1f/100);
        // One callback instance is shared by all four avatars, so only the last touched id is
        // kept.
        PhoneClickResult phoneClickResult = new PhoneClickResult() {
            @Override
            public final void onTouchDown(String str) {
                ViewContactMedium.this.setPhoneClick(str);
            }
        };
        for (int i = 0; i < 4; i++) {
            AvatarMessage avatar = new AvatarMessage(context);
            avatar.setPhoneClickResult(phoneClickResult);
            avatar.setTextSize(screenWidth * 8f/100);
            this.avatars[i] = avatar;
            TextB tvName = new TextB(context);
            tvName.setSingleLine();
            tvName.setEllipsize(TextUtils.TruncateAt.END);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 2.75f/100);
            tvName.setGravity(Gravity.CENTER_HORIZONTAL);
            tvName.setPadding(screenWidth/50, 0, screenWidth/50, 0);
            this.tvName[i] = tvName;
            // Each pass adds a weight-1 spacer before the avatar, and each name takes an
            // equal-weight column.
            layoutL1.addView(new View(context),  new LinearLayout.LayoutParams(0, 1, 1));
            layoutL1.addView(avatar, size,  size);
            layoutL2.addView(tvName, new LinearLayout.LayoutParams(0,  LayoutParams.WRAP_CONTENT, 1));
        }
        // This closing spacer gives five equal spacers around the four fixed-size avatars,
        // spreading them evenly across the row.
        layoutL1.addView(new View(context),  new LinearLayout.LayoutParams(0, 1, 1));
        // Called after the loop because setTheme iterates tvName, whose entries are null until the
        // loop fills them.
        setTheme(MyShare.getTheme(context));
    }
    @Override // com.dranelio.launcherios.apple.widget.W_contact.custom.BaseViewContact
    public void setData(ItemWidgetContact itemWidgetContact) {
        for (int i = 0; i < 4; i++) {
            ItemContact itemContact = null;
            // Slots beyond the list size get null, which setupView shows as "?" with the unknown
            // label.
            if (i < itemWidgetContact.getArrContact().size()) {
                itemContact = (ItemContact) itemWidgetContact.getArrContact().get(i);
            }
            setupView(this.avatars[i], this.tvName[i], itemContact);
        }
    }
}
