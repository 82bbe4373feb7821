/*
 * Runs a multi-page introduction on a white screen: a full-screen image inset by margins, with a
 * bottom card built by ViewMainGuild laid over it. ViewMainGuild drives the page changes and calls
 * onDone after the last page. onDone may store the root layout's window offset and height through
 * MyShare, then calls MyShare.putGuild, opens ActivitySplash and closes this screen. An open-ad
 * load is also started when the screen is created.
 */
package com.dranelio.launcherios.apple.ui.guild;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.rm.ads.OpenAdsManager;
import com.dranelio.launcherios.apple.ui.guild.custom.ViewMainGuild;
import com.dranelio.launcherios.apple.ui.splash.ActivitySplash;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class ActivityGuild extends AppCompatActivity implements GuildResult {

    private RelativeLayout rootLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        w.setStatusBarColor(Color.WHITE);

        // The light-bar flags make the system icons draw dark on the white bars; the status-bar
        // flag needs API 23 (M) and the navigation-bar flag needs API 26 (O), so each is added
        // only where it exists.
        int uiOptions = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiOptions = uiOptions | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            uiOptions = uiOptions | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }

        w.getDecorView().setSystemUiVisibility(uiOptions);
        w.setNavigationBarColor(Color.WHITE);

        int sWidth = getResources().getDisplayMetrics().widthPixels;

        setContentView(R.layout.activity_guild);

        rootLayout = findViewById(R.id.rl_main);
        rootLayout.setBackgroundColor(Color.WHITE);

        ImageView imSetting = new ImageView(this);
        imSetting.setScaleType(ImageView.ScaleType.FIT_CENTER);

        RelativeLayout.LayoutParams paramsIcForeGround = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The inset is 11.5% of screen width on every side, e.g. 1080 px wide gives (int) 124.2 =
        // 124 px.
        int margin = (int) (11.5f * sWidth / 100);
        paramsIcForeGround.setMargins(margin, margin, margin, margin);

        OtherUtils.customRemoveView(imSetting);
        rootLayout.addView(imSetting, paramsIcForeGround);
        Glide.with(this).load("file:///android_asset/guild/im0.jpg").into(imSetting);

        // The instance is not stored here; it stays reachable through the listeners it registers
        // on the views it adds to rootLayout.
        new ViewMainGuild(rootLayout, imSetting, this);
        OpenAdsManager.getInstance().loadAds(this, null);
    }

    @Override
    public void onDone() {
        int[] location = new int[2];
        rootLayout.getLocationInWindow(location);
        // location[1] is the root layout's top edge in window coordinates; the saved sizes change
        // only when it is positive, with s[2] replaced by that offset and the layout height saved
        // through putNavibar.
        if (location[1] > 0) {
            int[] s = MyShare.getSizes(this);
            s[2] = location[1];
            MyShare.putSize(this, s);
            MyShare.putNavibar(this, rootLayout.getHeight());
        }

        MyShare.putGuild(this);
        startActivity(new Intent(this, ActivitySplash.class));
        // Finishing removes the guide from the back stack, so Back from the splash does not return
        // here.
        finish();
    }
}
