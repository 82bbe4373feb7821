/*
 * Shows one section heading as a single text line sized at 4% of the screen width. It is black
 * when MyShare.getTheme is true and white otherwise, and setTitle changes only its text.
 */
package com.dranelio.launcherios.apple.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.utils.MyShare;

public class LayoutTitle extends LinearLayout {

    private final TextM  tv;

    public LayoutTitle(Context context) {
        super(context);
        tv = new TextM(context);
        int wScreen = tv.getResources().getDisplayMetrics().widthPixels;
        if (MyShare.getTheme(context)) tv.setTextColor(Color.BLACK);
        else tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, wScreen / 25f);
        int marginS = wScreen / 25;
        int marginB = wScreen / 80;
        // Start and top padding use the 4% margin, while the bottom gets only 1.25%, which keeps
        // the heading close to what follows.
        tv.setPadding(marginS, marginS, 0, marginB);
        addView(tv, new LayoutParams(-2, -2));
    }

    public void setTitle(int textId){
        tv.setText(textId);
    }
}
