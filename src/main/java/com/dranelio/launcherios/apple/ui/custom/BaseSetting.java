/*
 * Builds a vertical settings column whose background follows the theme and whose top padding
 * equals the status bar height, so content starts below the bar. setTitle adds a large title, and
 * makeL appends a rounded block that callers fill with rows. All sizes come from the screen width
 * read once in the constructor, so children are added in the order these calls are made.
 */
package com.dranelio.launcherios.apple.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;

/** A settings page: a column on the themed background with a big title and rounded section blocks. */
public class BaseSetting extends LinearLayout {
    private final boolean isLight;
    private final int width;

    public BaseSetting(Context context) {
        super(context);
        setOrientation(VERTICAL);
        width = getResources().getDisplayMetrics().widthPixels;
        isLight = MyShare.getTheme(context);
        setBackgroundColor(getResources().getColor(isLight ? R.color.color_bg_main : R.color.color_bg_main_dark));
        int statusBar = 0;
        // Looks up the system status_bar_height dimension; if it is not found the id is 0 and the
        // padding stays 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBar = getResources().getDimensionPixelSize(id);
        }
        setPadding(0, statusBar, 0, 0);
    }

    public void setTitle(int strRes) {
        TextB tvTitle = new TextB(getContext());
        tvTitle.setText(strRes);
        // Title text size is 7.5% of the width, e.g. 81 px on a 1080 px screen.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7.5f / 100);
        tvTitle.setTextColor(isLight ? Color.BLACK : Color.WHITE);
        LayoutParams params = new LayoutParams(-1, -2);
        // Side margins are width/25 (43 px at 1080), and the bottom margin is half of that.
        int m = width / 25;
        params.setMargins(m, m, m, m / 2);
        addView(tvTitle, params);
    }

    // a rounded section below the others; space is the gap above it in % of the screen width
    public LinearLayout makeL(int space) {
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(VERTICAL);
        // Corner radius is width/30, which is 36 px at 1080.
        ll.setBackground(OtherUtils.bgIcon(getResources().getColor(isLight ? R.color.bg_layout : R.color.bg_layout_dark), width / 30f));
        LayoutParams params = new LayoutParams(-1, -2);
        int m = width / 25;
        // Integer maths: space 5 on a 1080 px screen gives a 54 px top gap.
        params.setMargins(m, width * space / 100, m, m / 2);
        addView(ll, params);
        return ll;
    }
}
