/*
 * Contact widget cell that chooses a small, medium or big contact view from the item's size, puts
 * it behind the cell's other views and keeps it in step with the item data and theme. A touch on
 * the contact view is reported as a touch-down on this cell, and onClick passes the value the view
 * recorded to ActionUtils.actionCall, then clears it.
 */
package com.dranelio.launcherios.apple.view.page.app;

import android.content.Context;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.itemapp.BaseItem;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetContact;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.widget.W_contact.custom.BaseViewContact;
import com.dranelio.launcherios.apple.widget.W_contact.custom.ViewContactBig;
import com.dranelio.launcherios.apple.widget.W_contact.custom.ViewContactMedium;
import com.dranelio.launcherios.apple.widget.W_contact.custom.ViewContactSmall;

public class ViewWidgetContact extends ViewWidgetAds {

    private BaseViewContact baseViewContact;

    public ViewWidgetContact(Context context) {
        super(context);
    }

    @Override
    public void setApps(BaseItem apps) {
        super.setApps(apps);
        // Size 4 is small, 8 medium, any other value big.
        if (apps.getSizeView() == 4) {
            baseViewContact = new ViewContactSmall(getContext());
        } else if (apps.getSizeView() == 8) {
            baseViewContact = new ViewContactMedium(getContext());
        } else {
            baseViewContact = new ViewContactBig(getContext());
        }
        baseViewContact.setItemTouchResult(() -> {
            // Reports the whole widget, not the inner view, to the touch listener.
            if (itemTouchResult != null) itemTouchResult.onTouchDown(this);
        });
        // Index 0 puts it first in drawing order, behind anything already in rlView.
        rlView.addView(baseViewContact, 0, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateView();
        checkAds();
    }

    public BaseViewContact getBaseViewContact() {
        return baseViewContact;
    }

    public void updateView() {
        // Dereferences baseViewContact, so it is only valid after setApps.
        baseViewContact.setData((ItemWidgetContact) apps);
        baseViewContact.setTheme(MyShare.getTheme(getContext()));
    }

    public void changeTheme(boolean theme) {
        if (baseViewContact != null) baseViewContact.setTheme(theme);
    }

    public void resetPhoneClick() {
        if (baseViewContact != null) baseViewContact.resetPhone();
    }

    public void onClick() {
        if (baseViewContact == null) return;
        String id = baseViewContact.getPhoneClick();
        if (id != null) {
            ActionUtils.actionCall(getContext(), id);
            // Cleared after use so a later click without a new selection does nothing.
            baseViewContact.resetPhone();
        }
    }

    @Override
    public void screenTurnOn() {
        super.screenTurnOn();
        checkAds();
    }
}
