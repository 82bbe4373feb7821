package com.dranelio.launcherios.apple.view.page.library;

import android.content.Context;

import com.dranelio.launcherios.apple.itemapp.BaseItem;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.page.app.BaseView;

/** An app icon on an App Library tile (no label, never rung). */
public class ViewAppLibrary extends BaseView {

    public ViewAppLibrary(Context context) {
        super(context);
        addView(imIcon, -1, -1);
    }

    @Override
    public void setApps(BaseItem apps) {
        super.setApps(apps);
        ItemApplication app = (ItemApplication) apps;
        int size = getResources().getDisplayMetrics().widthPixels * 15 / 100;
        if (app.getAppIconChange() == 2) {
            imIcon.setImageBitmap(OtherUtils.makeCalendar(getContext(), size));
        } else {
            OtherUtils.setIcon(imIcon, app, size);
        }
    }

    // library icons have no jiggle animation: they never ring
    @Override
    public void onRing() {
    }

    @Override
    public void onCancelAnim() {
    }
}
