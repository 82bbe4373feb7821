/*
 * Wraps a ViewPadNumberBlack keypad with a bottom-left label that switches the passcode length
 * between 4 and 6 digits. The chosen length is stored in MyShare as a boolean, read once in the
 * constructor and flipped by each tap on the label, then applied to the keypad through updateSize
 * and setPassSize. setStatusPass picks the prompt and decides whether the length label shows,
 * while the other methods pass the listener, reset, title and error calls on to the keypad.
 */
package com.dranelio.launcherios.apple.ui.lockapp.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.utils.MyShare;

public class ViewPassSetup extends RelativeLayout {
    private final TextM tvSize;
    private final ViewPadNumberBlack viewPadNumber;
    private int statusPass;

    public void setPassEnterResult(ViewPassResult passEnterResult) {
        viewPadNumber.setViewPassResult(passEnterResult);
    }

    public ViewPassSetup(Context context) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.color_bg_main));
        viewPadNumber = new ViewPadNumberBlack(context);
        addView(viewPadNumber, -1, -1);
        int w = getResources().getDisplayMetrics().widthPixels;
        tvSize = new TextM(context);
        tvSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, w * 3.4f / 100);
        tvSize.setTextColor(Color.parseColor("#3478f6"));
        tvSize.setGravity(Gravity.CENTER_VERTICAL);
        // The label is 19% of the width tall; for w = 1080 that is 205 px, placed 54 px from the
        // left and 64 px above the bottom.
        LayoutParams layoutParams = new LayoutParams(-2, w * 19 / 100);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(w / 20, 0, 0, w * 6 / 100);
        addView(tvSize, layoutParams);
        tvSize.setOnClickListener(this::onSizeClick);
        boolean oldSize = MyShare.getPassSizeApp(context);
        int size = updateSize(oldSize);
        viewPadNumber.setPassSize(size);
    }


    public void onSizeClick(View v) {
        changeSize();
    }

    public void setStatusPass(int statusPass) {
        this.statusPass = statusPass;
        // Status 1 (new passcode) is the only case that shows the length label; 4 asks for
        // re-entry, and 2, 3 and any other value share the plain prompt. Every status change
        // clears the keypad.
        switch (statusPass) {
            case 1:
                tvSize.setVisibility(VISIBLE);
                viewPadNumber.setTextStatus(R.string.enter_new_passcode);
                break;
            case 2:
            case 3:
            default:
                tvSize.setVisibility(GONE);
                viewPadNumber.setTextStatus(R.string.enter_passcode);
                break;
            case 4:
                tvSize.setVisibility(GONE);
                viewPadNumber.setTextStatus(R.string.re_enter_pass);
                break;
        }
        viewPadNumber.reset();
    }


    public void changeSize() {
        // Flips the stored flag and saves it before applying it, so the chosen length persists
        // across views.
        boolean b = MyShare.getPassSizeApp(getContext());
        boolean h = !b;
        MyShare.putPassSizeApp(getContext(), h);
        int size = updateSize(h);
        viewPadNumber.setPassSize(size);
    }


    /**
     * true means 4 digits; the label offers the other length, so a 4-digit pad shows f_6 and a
     * 6-digit pad shows f_4.
     */
    public int updateSize(boolean h) {
        int size;
        if (h) {
            size = 4;
            tvSize.setText(R.string.f_6);
        } else {
            size = 6;
            tvSize.setText(R.string.f_4);
        }
        return size;
    }

    public void reset() {
        viewPadNumber.reset();
    }

    public void setTitle(int res) {
        viewPadNumber.setTextStatus(res);
    }

    public void error() {
        viewPadNumber.onPassError();
    }

    /**
     * Returns the last value passed to setStatusPass, or 0 if it was never called.
     */
    public int getStatusPass() {
        return statusPass;
    }
}
