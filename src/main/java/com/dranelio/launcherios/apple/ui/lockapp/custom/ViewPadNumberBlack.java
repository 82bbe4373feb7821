/*
 * Shows a full-screen numeric keypad for passcode entry. Ten digit keys are laid out around an
 * invisible centre spacer, with a status line and a ViewDot row above them and a Cancel/Clear
 * button below. Tapped digits build up in str, and once the length reaches size the code goes to
 * viewPassResult. The caller must then clear str through setPassSize, reset or onPassError before
 * more digits are accepted. Until setPassSize gives a non-zero size, taps do nothing.
 */
package com.dranelio.launcherios.apple.ui.lockapp.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.utils.ActionUtils;

public class ViewPadNumberBlack extends RelativeLayout implements View.OnClickListener {
    private final TextM tvCancel;
    private final ViewDot viewDot;
    private final StringBuilder str = new StringBuilder();
    private final TextM tvStatus;
    private ViewPassResult viewPassResult;
    private int size;

    public ViewPadNumberBlack(Context context) {
        super(context);
        //chặn click xuống view bên dưới
        setOnClickListener(view -> {
        });
        int w = getResources().getDisplayMetrics().widthPixels;
        // Key size is 19% of the width, e.g. 1080 px gives keys of 205 px, pad 45 and pdr 83.
        int wNum = w * 19 / 100;
        int pad = w / 24;
        int pdr = w / 13;
        // This invisible spacer is centred in the parent and is a quarter of the width tall; key 5
        // aligns to its bottom, which anchors the whole grid. The id lets rules refer to it.
        View tvCenter = new View(context);
        tvCenter.setId(22);
        LayoutParams para = new LayoutParams(pdr, w * 25 / 100);
        para.addRule(CENTER_IN_PARENT);
        addView(tvCenter, para);

        // Ids 100–109 encode the digit, which onClick recovers by subtracting 100.
        ImageView tv5 = imNum(105, R.drawable.num5);
        para = new LayoutParams(wNum, wNum);
        para.addRule(CENTER_HORIZONTAL);
        para.addRule(ALIGN_BOTTOM, tvCenter.getId());
        // The horizontal margins on key 5 push keys 4 and 6 outward, and the vertical ones space
        // the rows above and below.
        para.setMargins(pdr, pad, pdr, pad);
        addView(tv5, para);

        ImageView tv4 = imNum(104, R.drawable.num4);
        para = new LayoutParams(wNum, wNum);
        para.addRule(START_OF, tv5.getId());
        para.addRule(ALIGN_TOP, tv5.getId());
        addView(tv4, para);

        ImageView tv6 = imNum(106, R.drawable.num6);
        para = new LayoutParams(wNum, wNum);
        para.addRule(END_OF, tv5.getId());
        para.addRule(ALIGN_TOP, tv5.getId());
        addView(tv6, para);

        ImageView tv2 = imNum(102, R.drawable.num2);
        para = new LayoutParams(wNum, wNum);
        para.addRule(CENTER_HORIZONTAL);
        para.addRule(ABOVE, tv5.getId());
        addView(tv2, para);

        ImageView tv1 = imNum(101, R.drawable.num1);
        para = new LayoutParams(wNum, wNum);
        para.addRule(START_OF, tv5.getId());
        para.addRule(ABOVE, tv5.getId());
        addView(tv1, para);

        ImageView tv3 = imNum(103, R.drawable.num3);
        para = new LayoutParams(wNum, wNum);
        para.addRule(END_OF, tv5.getId());
        para.addRule(ABOVE, tv5.getId());
        addView(tv3, para);

        ImageView tv8 = imNum(108, R.drawable.num8);
        para = new LayoutParams(wNum, wNum);
        para.addRule(CENTER_HORIZONTAL);
        para.addRule(BELOW, tv5.getId());
        addView(tv8, para);

        ImageView tv7 = imNum(107, R.drawable.num7);
        para = new LayoutParams(wNum, wNum);
        para.addRule(START_OF, tv5.getId());
        para.addRule(BELOW, tv5.getId());
        addView(tv7, para);

        ImageView tv9 = imNum(109, R.drawable.num9);
        para = new LayoutParams(wNum, wNum);
        para.addRule(END_OF, tv5.getId());
        para.addRule(BELOW, tv5.getId());
        addView(tv9, para);

        ImageView tv0 = imNum(100, R.drawable.num0);
        para = new LayoutParams(wNum, wNum);
        para.addRule(CENTER_HORIZONTAL);
        para.addRule(BELOW, tv8.getId());
        para.setMargins(0, pad, 0, 0);
        addView(tv0, para);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        // The status block fills all the space above the top row of keys and centres its content.
        para = new LayoutParams(-1, -1);
        para.addRule(ABOVE, tv2.getId());
        para.setMargins(0, 0, 0, w / 50);
        addView(linearLayout, para);

        tvStatus = new TextM(context);
        tvStatus.setTextColor(Color.BLACK);
        tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4.8f * w / 100);
        tvStatus.setText(R.string.enter_passcode);
        LinearLayout.LayoutParams laParam = new LinearLayout.LayoutParams(-2, -2);
        laParam.setMargins(0, 0, 0, w / 36);
        linearLayout.addView(tvStatus, laParam);

        viewDot = new ViewDot(context);
        viewDot.setDark(true);
        linearLayout.addView(viewDot, -1, -2);

        tvCancel = new TextM(context);
        tvCancel.setText(R.string.cancel);
        tvCancel.setTextColor(Color.BLACK);
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.4f * w / 100);
        tvCancel.setGravity(Gravity.CENTER);
        // Cancel sits in the bottom slot of the right-hand column, level with the parent's bottom
        // edge.
        para = new LayoutParams(wNum, wNum);
        para.addRule(END_OF, tv5.getId());
        para.addRule(ALIGN_PARENT_BOTTOM);
        para.setMargins(0, 0, 0, w * 6 / 100);
        addView(tvCancel, para);
        tvCancel.setOnClickListener(this::onCancelClick);
    }

    public void setViewPassResult(ViewPassResult viewPassResult) {
        this.viewPassResult = viewPassResult;
    }

    public void onCancelClick(View view) {
        // The first tap clears any typed digits; only with nothing typed does it cancel the flow.
        if (str.length() > 0) reset();
        else {
            if (viewPassResult == null) return;
            viewPassResult.onCancel();
        }
    }

    private ImageView imNum(int id, int res) {
        ImageView im = new ImageView(getContext());
        im.setImageResource(res);
        im.setId(id);
        im.setColorFilter(Color.BLACK);

        StateListDrawable drawable = new StateListDrawable();
        drawable.setExitFadeDuration(400);
        drawable.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.bg_num_phone_drak_press));
        drawable.addState(new int[]{}, getResources().getDrawable(R.drawable.bg_num_phone_drak_nomal));

        im.setBackground(drawable);
        im.setOnClickListener(this);
        return im;
    }

    @Override
    public void onClick(View view) {
        // Ignores taps with no listener, or once the code is full, so no digits are added until
        // the caller resets.
        if (viewPassResult == null || str.length() == size) return;

        // For example, the key with id 107 appends 7.
        int number = view.getId() - 100;
        str.append(number);

        // The label becomes Clear on the first digit, matching what onCancelClick does when digits
        // exist.
        if (str.length() == 1) tvCancel.setText(R.string.clear);
        viewDot.setNumber(str.length());

        // The result is sent once, exactly when size digits are collected.
        if (str.length() != size) return;
        viewPassResult.onResultPass(str.toString());
    }

    public void setPassSize(int size) {
        // Also clears typed digits and rebuilds the dots for the new length.
        this.size = size;
        viewDot.setSize(size);
        str.delete(0, str.length());
        tvCancel.setText(R.string.cancel);
    }

    public void setTextStatus(int id) {
        tvStatus.setText(id);
    }

    public void reset() {
        str.delete(0, str.length());
        tvCancel.setText(R.string.cancel);
        viewDot.setNumber(0);
    }

    public void onPassError() {//khi nhập sai pass --> rung
        ActionUtils.vibration(getContext());
        // The interpolator sin(6πt)·e^(−2t) is 0 at both t=0 and t=1, so the dots swing back and
        // forth three times with shrinking amplitude around a 50 px offset and finish where they
        // started. reset then clears the code.
        viewDot.animate().xBy(-50).setInterpolator(t -> (float) (Math.sin(3 * t * 2 * Math.PI) * Math.exp(-t * 2))).
                setDuration(450).withEndAction(this::reset).start();
    }
}
