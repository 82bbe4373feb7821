/*
 * A LinearLayoutManager whose smoothScrollToPosition runs a LinearSmoothScroller at a fixed pace
 * of 80 ms per inch. Because the speed is scaled by screen density, a programmatic scroll covers
 * one inch in the same time on any screen.
 */
package com.dranelio.launcherios.apple.custom;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    //milliseconds needed to scroll one inch; bigger number, slower scroll
    private static final float MILLISECONDS_PER_INCH = 80f;

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the base class, which gets the direction from the layout manager.
                return super.computeScrollVectorForPosition(targetPosition);
            }

            //This controls the speed of smoothScroll
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi this gives 80 / 480 ≈ 0.167 ms, so 1000 px
                // takes about 167 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;

            }
        };
        // The target must be set before the scroller is started.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
