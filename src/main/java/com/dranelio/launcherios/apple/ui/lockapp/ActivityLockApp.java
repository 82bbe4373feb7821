/*
 * Hosts the lock settings screen and, on request, a full-screen app list laid over it.
 * showListApps builds that list once, loads apps into it and fades it in. Back fades the list out
 * and removes it, but keeps the instance for the next open. Back closes the activity only when no
 * list is attached and ViewLockSetting reports that its pass view is not showing.
 */
package com.dranelio.launcherios.apple.ui.lockapp;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.BaseActivity;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.utils.LoadApps;
import com.dranelio.launcherios.apple.utils.LoadAppsResult;

import java.util.ArrayList;

public class ActivityLockApp extends BaseActivity {

    private ViewLockSetting viewLockSetting;
    private RelativeLayout rlMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView((rlMain = new RelativeLayout(this)));

        viewLockSetting = new ViewLockSetting(this);
        rlMain.addView(viewLockSetting, -1, -1);

        viewLockSetting.setActivity(this, rlMain);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // indexOfChild returns -1 when the list is not attached, which tells a hidden list from
        // one on screen.
        if (viewListApp != null && rlMain.indexOfChild(viewListApp) != -1) {
            viewListApp.animate().alpha(0).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    hideListApps();
                }
            }).start();
        } else if (!viewLockSetting.isPassShowing()) {
            super.onBackPressed();
        }
    }

    public void hideListApps() {
        rlMain.removeView(viewListApp);
        // Scrolling back to the top makes the next open start at the first app.
        viewListApp.gotoTop();
    }

    public void showListApps() {
        // The view is created and the apps are loaded only once. It starts fully transparent so
        // the fade-in below begins from invisible.
        if (viewListApp == null) {
            viewListApp = new ViewListApp(this);
            viewListApp.setAlpha(0);
            loadApp();
        }

        if (rlMain.indexOfChild(viewListApp) == -1) {
            rlMain.addView(viewListApp, -1, -1);
        }

        // Fades the list in over 300 ms, the same time the back press takes to fade it out.
        viewListApp.animate().alpha(1).setDuration(300).start();
    }

    private ViewListApp viewListApp;

    private void loadApp() {
        LoadApps.realAllApps(this, null, new LoadAppsResult() {
            @Override
            public void onListenApps(ArrayList<ItemApplication> arrAllApp, ArrayList<ItemApplication> arrStandBy) {
                onAppsLoaded(arrAllApp, arrStandBy);
            }
        });
    }

    public void onAppsLoaded(ArrayList<ItemApplication> arrAllApp, ArrayList<ItemApplication> arrStandBy) {
        // Copying arrAllApp means adding the stand-by apps does not change the list the loader
        // handed over.
        ArrayList<ItemApplication> arr = new ArrayList<>(arrAllApp);
        arr.addAll(arrStandBy);
        viewListApp.setAllApp(arr);
    }

}
