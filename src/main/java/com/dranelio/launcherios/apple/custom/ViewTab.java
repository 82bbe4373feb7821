/*
 * setData rebuilds the tabs and select highlights one of them: only the chosen child gets the
 * background that OtherUtils.bgIcon builds from white, and every other child has its background
 * cleared.
 */
package com.dranelio.launcherios.apple.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.dranelio.launcherios.apple.utils.OtherUtils;

/** A row of tabs named by string resources; tapping one reports its resource id. */
public class ViewTab extends LinearLayout {
    private final int width;

    public ViewTab(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        width = getResources().getDisplayMetrics().widthPixels;
        // Padding is 1% of screen width and text size is 3.4%; on a 1080 px wide screen that is 10
        // px and about 36.7 px.
        int p = width / 100;
        setPadding(p, p, p, p);
    }

    /**
     * Replaces any previous tabs, then selects the first one and reports it at once, so the
     * callback fires during setData as well as on taps; an empty array leaves the row empty and
     * makes no callback.
     */
    public void setData(int[] data, DateResult dateResult) {
        removeAllViews();
        for (int res : data) {
            TextM tv = new TextM(getContext());
            tv.setText(res);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine();
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 3.4f / 100);
            tv.setOnClickListener(v -> {
                select(tv);
                dateResult.onTapItemClick(res);
            });
            // Width 0 with weight 1 splits the row evenly among the tabs, each at full row height.
            addView(tv, new LayoutParams(0, -1, 1));
        }
        if (data.length > 0) {
            select(getChildAt(0));
            dateResult.onTapItemClick(data[0]);
        }
    }

    private void select(android.view.View selected) {
        for (int i = 0; i < getChildCount(); i++) {
            android.view.View v = getChildAt(i);
            if (v == selected) {
                v.setBackground(OtherUtils.bgIcon(Color.WHITE, width / 4f));
            } else {
                v.setBackground(null);
            }
        }
    }

    public interface DateResult {
        void onTapItemClick(int stringResId);
    }
}
