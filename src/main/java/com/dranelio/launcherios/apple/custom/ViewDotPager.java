/*
 * A centred horizontal row of page-indicator dots. setPage and setPageFolder rebuild the dots,
 * sized and spaced as a fraction of screen width, and mark one as selected. setPageShow and
 * setPageShowFolder only swap the backgrounds of existing dots. The plain pair takes 1-based page
 * numbers and the Folder pair takes 0-based positions. setColor affects only dots drawn after the
 * call.
 */
package com.dranelio.launcherios.apple.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;

import java.util.ArrayList;

public class ViewDotPager extends LinearLayout {
    /**
     * Holds the dot views in child order, so index i is the i-th dot. It is cleared together with
     * the children on every rebuild.
     */
    private final ArrayList<View> dots = new ArrayList<>();
    private int dotChoose = R.drawable.dot_choose;
    private int dotDefault = R.drawable.dot_default;

    public ViewDotPager(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setColor(int dotChoose, int dotDefault) {
        this.dotChoose = dotChoose;
        this.dotDefault = dotDefault;
    }

    public void setPageShow(int page) {
        // Converts a 1-based page to an index. An out-of-range value such as 0 leaves every dot
        // unchanged.
        page = page - 1;
        if (page >= 0 && page < dots.size()) {
            for (int i = 0; i < dots.size(); i++) {
                if (i == page) {
                    dots.get(i).setBackgroundResource(dotChoose);
                } else {
                    dots.get(i).setBackgroundResource(dotDefault);
                }
            }
        }
    }

    public void setPage(int page, int totalPages) {
        this.removeAllViews();
        dots.clear();
        float width = getResources().getDisplayMetrics().widthPixels;
        // Each side margin is 1.4% of screen width and each dot is a square 1.9% wide. At 1080 px
        // that is a 15 px margin and a 20 px dot.
        int margin = (int) (1.4f * width / 100);
        for (int i = 1; i <= totalPages; i++) {
            View view = new View(getContext());
            if (i == page) {
                view.setBackgroundResource(dotChoose);
            } else {
                view.setBackgroundResource(dotDefault);
            }
            int wH = (int) (1.9f * width / 100);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wH, wH);
            lp.setMargins(margin, 0, margin, 0);
            this.addView(view, lp);
            dots.add(view);
        }
    }

    public void setPageFolder(int page, int totalPages) {
        this.removeAllViews();
        dots.clear();
        float width = getResources().getDisplayMetrics().widthPixels;
        int margin = (int) (1.4f * width / 100);
        // Positions here are 0-based, so page equal to totalPages selects no dot.
        for (int i = 0; i < totalPages; i++) {
            View view = new View(getContext());
            if (i == page) {
                view.setBackgroundResource(dotChoose);
            } else {
                view.setBackgroundResource(dotDefault);
            }
            int wH = (int) (1.9f * width / 100);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wH, wH);
            lp.setMargins(margin, 0, margin, 0);
            this.addView(view, lp);
            dots.add(view);
        }
    }

    public void setPageShowFolder(int position) {
        // There is no range check. A position outside the list leaves every dot in the default
        // drawable.
        for (int i = 0; i < dots.size(); i++) {
            if (i == position) {
                dots.get(i).setBackgroundResource(dotChoose);
            } else {
                dots.get(i).setBackgroundResource(dotDefault);
            }
        }
    }
}
