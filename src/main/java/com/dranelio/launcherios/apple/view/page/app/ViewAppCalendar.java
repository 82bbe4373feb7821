/*
 * Shows a calendar image generated at 15% of the screen width instead of the app's own icon, and
 * rebuilds it each time the screen turns on; folders fall back to ViewApp.
 */
package com.dranelio.launcherios.apple.view.page.app;

import android.content.Context;

import com.dranelio.launcherios.apple.itemapp.BaseItem;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class ViewAppCalendar extends ViewApp {
    public ViewAppCalendar(Context context) {
        super(context);
    }

    @Override
    public void setApps(BaseItem baseItem) {
        // The app path skips ViewApp.setApps, so no icon is loaded and no badge is updated for it.
        if (baseItem instanceof ItemApplication) {
            apps = baseItem;
            tvLabel.setText(apps.getLabel());
            updateLayout();
        } else {
            super.setApps(baseItem);
        }
    }

    private void updateLayout() {
        int width = getResources().getDisplayMetrics().widthPixels;
        imIcon.setImageBitmap(OtherUtils.makeCalendar(getContext(), width * 15 / 100));
    }

    @Override
    public void screenOnOff(boolean screenOn) {
        if (screenOn)
            updateLayout();
    }
}
