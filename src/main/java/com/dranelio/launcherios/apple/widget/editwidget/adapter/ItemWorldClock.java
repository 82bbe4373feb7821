/*
 * Builds a list row in code: a single-line white text view above a 1px divider, with sizes scaled
 * from the screen width.
 */
package com.dranelio.launcherios.apple.widget.editwidget.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.dranelio.launcherios.apple.custom.TextM;

@SuppressLint("ViewConstructor")
public class ItemWorldClock extends LinearLayout {
    private final TextM tvName;

    public ItemWorldClock(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int widthS = getResources().getDisplayMetrics().widthPixels;
        // Padding is 4.5% of the screen width, so 48px on a 1080px-wide screen.
        int dpSize = (int) (widthS * 4.5F/100);
        tvName = new TextM(context);
        tvName.setTextColor(Color.WHITE);
        // Text size is set in pixels at 3.7% of the width, so about 40px at 1080px wide, which
        // keeps it the same share of the screen on any density.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX,widthS * 3.7f / 100);
        tvName.setSingleLine();
        tvName.setPadding(dpSize,dpSize,dpSize,dpSize);
        addView(tvName,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

        View vDivider = new View(context);
        vDivider.setBackgroundColor(Color.parseColor("#3d3d41"));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        // The left margin equals the text padding, so the divider starts where the text starts.
        params.setMargins(dpSize,0,0,0);
        addView(vDivider,params);
    }
    public void setTextCity(String name){
        tvName.setText(name);
    }
}
