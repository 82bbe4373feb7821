/*
 * Shows ViewAnimSplash on black for TIME_SPLASH milliseconds. Meanwhile it calls MyShare.putAds
 * and builds an RmManager, whose reference is not kept. It then opens ActivityGuild when
 * MyShare.isGuild is true, and MainActivity otherwise. It finishes itself so Back does not return
 * to the splash.
 */
package com.dranelio.launcherios.apple.ui.splash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dranelio.launcherios.apple.rm.RmManager;
import com.dranelio.launcherios.apple.ui.custom.ViewAnimSplash;
import com.dranelio.launcherios.apple.ui.guild.ActivityGuild;
import com.dranelio.launcherios.apple.ui.main.MainActivity;
import com.dranelio.launcherios.apple.utils.MyShare;

/** The app's entry: a short splash, then the guide on the first run, the settings hub after. */
public class ActivitySplash extends AppCompatActivity {
    private static final long TIME_SPLASH = 1500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = this::gotoNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().setNavigationBarColor(Color.BLACK);
        ViewAnimSplash viewAnimSplash = new ViewAnimSplash(this);
        viewAnimSplash.setBackgroundColor(Color.BLACK);
        setContentView(viewAnimSplash);

        MyShare.putAds(this);
        new RmManager(this);
        handler.postDelayed(next, TIME_SPLASH);
    }

    private void gotoNext() {
        if (MyShare.isGuild(this)) {
            startActivity(new Intent(this, ActivityGuild.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending jump, so leaving during the splash does not open the next screen.
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
