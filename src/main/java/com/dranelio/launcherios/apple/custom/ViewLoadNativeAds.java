/*
 * A placeholder row with a centred ProgressBar. Its background is bg_main when MyShare.getTheme
 * returns true and bg_main_dark otherwise.
 */
package com.dranelio.launcherios.apple.custom;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.utils.MyShare;

public class ViewLoadNativeAds extends LinearLayout {
    public ViewLoadNativeAds(Context context) {
        super(context);
        if (MyShare.getTheme(getContext()))
            setBackgroundResource(R.drawable.bg_main);
        else setBackgroundResource(R.drawable.bg_main_dark);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int width = getResources().getDisplayMetrics().widthPixels;

        ProgressBar progressBar = new ProgressBar(context);
        // The spinner's side and its top and bottom margins are each one eighth of screen width.
        // At 1080 px that is 135 px each, so the row is about 405 px tall.
        int h1 = width / 8;
        LayoutParams lpl = new LayoutParams(h1, h1);
        lpl.setMargins(0, h1, 0, h1);
        this.addView(progressBar, lpl);

    }
}
