/*
 * Stacks two black text lines whatever the theme: a centered explanatory paragraph and a heading
 * below it. setTitle replaces the heading and shows the paragraph only while the heading is the
 * include string. Since the constructor sets that same string, a fresh view shows both lines.
 */
package com.dranelio.launcherios.apple.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;

public class LayoutTop extends LinearLayout {

    private final TextM tv, tvInclude;

    public LayoutTop(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        int wScreen = getResources().getDisplayMetrics().widthPixels;
        int margin = wScreen / 25;
        tv = new TextM(context);
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, wScreen * 3.1f / 100);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setPadding(margin, margin, margin, margin);
        tv.setText(R.string.content_top);
        addView(tv, -2, -2);

        tvInclude = new TextM(context);
        tvInclude.setText(R.string.include);
        tvInclude.setTextSize(TypedValue.COMPLEX_UNIT_PX, wScreen * 3.8f / 100);
        tvInclude.setPadding(margin, margin / 2, 0, margin / 2);
        tvInclude.setTextColor(Color.BLACK);
        addView(tvInclude, -2, -2);

    }

    public void setTitle(int textId) {
        tvInclude.setText(textId);
        // Any other resource id hides the paragraph with GONE, so it takes no space and the
        // heading moves up.
        if (textId == R.string.include) {
            tv.setVisibility(View.VISIBLE);
        } else tv.setVisibility(View.GONE);
    }
}
