/*
 * Draws a row of passcode dots. setSize rebuilds the row with one dot per digit, and setNumber
 * fills the first n dots. The dark flag picks the drawable set and must be set before setSize.
 * setSize must run before setNumber, because dots is null until then.
 */
package com.dranelio.launcherios.apple.ui.lockapp.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class ViewDot extends LinearLayout {
    private View[] dots;
    private boolean dark;

    public ViewDot(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setDark(boolean dark) {
        this.dark = dark;
    }

    public void setSize(int length) {
        removeAllViews();

        float w = OtherUtils.getWidthScreen(getContext());
        // Size and gap scale with screen width, e.g. 1080 px gives 34 px dots with 32 px margins
        // on each side.
        int dotSize = (int) (3.2f * w / 100);
        int dotMar = (int) (3f * w / 100);

        dots = new View[length];
        for (int i = 0; i < length; i++) {
            View view = new View(getContext());
            if (dark) view.setBackgroundResource(R.drawable.bg_pass_dark_not);
            else view.setBackgroundResource(R.drawable.bg_pass_not);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(dotSize, dotSize);
            param.setMargins(dotMar, 0, dotMar, 0);
            addView(view, param);
            dots[i] = view;
        }
    }

    /**
     * A number at or above the dot count fills every dot, and 0 or less clears them all.
     */
    public void setNumber(int number) {
        for (int i = 0; i < dots.length; i++) {
            if (dark) {
                if (i < number) dots[i].setBackgroundResource(R.drawable.bg_pass_dark_ok);
                else dots[i].setBackgroundResource(R.drawable.bg_pass_dark_not);
            } else {
                if (i < number) dots[i].setBackgroundResource(R.drawable.bg_pass_ok);
                else dots[i].setBackgroundResource(R.drawable.bg_pass_not);
            }
        }
    }
}
