/*
 * Single-contact preview: an avatar above a centered name, both sized from the screen width.
 * Unlike the big and medium views, it records touches through an OnTouchListener on the avatar,
 * which copies the avatar's phone id into phoneClick. setData shows whatever contact the item's
 * getOneContact returns.
 */
package com.dranelio.launcherios.apple.widget.W_contact.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dranelio.launcherios.apple.custom.AvatarMessage;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetContact;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class ViewContactSmall extends BaseViewContact {
    private final AvatarMessage avatar;
    private final TextB tvName;
    /**
     * Returning false leaves the event unconsumed, so the avatar's own touch handling still runs
     * after the id is recorded.
     */
    public boolean onAvatarTouch(View view, MotionEvent motionEvent) {
        // This is the id setupView last set, and it is null when the slot is empty.
        this.phoneClick = this.avatar.getIdPhone();
        return false;
    }
    @Override
    public void setTheme(boolean z) {
        if (z) {
            this.tvName.setTextColor(-16777216);
        } else {
            this.tvName.setTextColor(-1);
        }
    }
    public ViewContactSmall(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.avatar = new AvatarMessage(context);
        this.avatar.setTextSize(screenWidth * 10.5f/100);
        this.tvName = new TextB(context);
        this.tvName.setSingleLine();
        this.tvName.setEllipsize(TextUtils.TruncateAt.END);
        this.tvName.setPadding(screenWidth/50, 0, screenWidth/50, 0);
        // Safe to call here because tvName, the only view setTheme touches, has already been
        // created.
        setTheme(MyShare.getTheme(context));
        // For a width of 1080 px: avatar side (int)243.0=243, avatar text size 113.4, name text
        // 34.56 px, gap above the name 1080/40=27, name side padding 21.
        int size = (int) (screenWidth*22.5f/100f);
        this.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 3.2f/100);
        OtherUtils.customRemoveView(avatar);
        addView(this.avatar, size, size);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, screenWidth/40, 0, 0);
        OtherUtils.customRemoveView(tvName);
        addView(this.tvName, layoutParams);
        this.avatar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return ViewContactSmall.this.onAvatarTouch(view, motionEvent);
            }
        });
    }
    @Override
    public void setData(ItemWidgetContact itemWidgetContact) {
        // setupView also handles a null result, showing "?" and the unknown label.
        setupView(this.avatar, this.tvName, itemWidgetContact.getOneContact());
    }
}
