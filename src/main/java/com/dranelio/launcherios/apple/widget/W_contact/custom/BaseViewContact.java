/*
 * Base class for the contact preview views. Subclasses build the avatar and name layout and
 * implement setData and setTheme. setupView fills one avatar and name pair from a contact or from
 * placeholders. phoneClick holds the id of the last touched avatar, which subclasses write and
 * callers read or clear. onTouchEvent notifies an optional TouchDownView before the normal
 * LinearLayout handling.
 */
package com.dranelio.launcherios.apple.widget.W_contact.custom;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.AvatarMessage;
import com.dranelio.launcherios.apple.item.ItemContact;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetContact;

public abstract class BaseViewContact extends LinearLayout {
    private TouchDownView itemTouchResult;
    /**
     * Package-private so subclasses can write it. It stays null until a subclass records an avatar
     * touch, and resetPhone sets it back to null.
     */
    String phoneClick;

    public abstract void setData(ItemWidgetContact itemWidgetContact);

    public void setupView(AvatarMessage avatar, TextView textView, ItemContact item) {
        // A null item stands for an empty slot, such as an index beyond the contact list. It gets
        // a "?" avatar, no phone id and the unknown label.
        if (item == null) {
            avatar.setImage(null, "?");
            avatar.setIdPhone(null);
            textView.setText(R.string.unknown);
            return;
        }
        avatar.setImage(item.getPhoto(), item.getName());
        avatar.setIdPhone(item.getId());
        // A null or empty name falls back to the unknown label, while the avatar still receives
        // the raw name.
        if (item.getName() != null && !item.getName().isEmpty()) {
            textView.setText(item.getName());
        } else {
            textView.setText(R.string.unknown);
        }
    }

    public abstract void setTheme(boolean z);

    public BaseViewContact(Context context) {
        super(context);
    }

    public void setItemTouchResult(TouchDownView touchDownView) {
        itemTouchResult = touchDownView;
    }

    public String getPhoneClick() {
        return phoneClick;
    }

    public void resetPhone() {
        phoneClick = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The listener is optional. It is called for every event that reaches this view, whatever
        // the action, before the normal handling.
        if (itemTouchResult != null) {
            this.itemTouchResult.onTouchDown();
        }
        return super.onTouchEvent(motionEvent);
    }

    public interface TouchDownView {
        void onTouchDown();
    }
}
