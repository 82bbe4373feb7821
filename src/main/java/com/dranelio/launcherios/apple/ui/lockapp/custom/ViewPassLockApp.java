/*
 * Builds a full-screen numeric keypad that collects a passcode of a set length and hands it to a
 * ViewPassResult listener. The constructor lays out ten digit keys, a dot row, a cancel/clear
 * label and a header in one RelativeLayout, placing each key relative to the 0 or 5 key. Each
 * digit tap appends to the shared input buffer and updates the dot count. When the buffer reaches
 * the length set by setPassSize, the string goes to onResultPass. No digit is accepted until both
 * setViewPassResult and setPassSize have been called, and reset or onPassError empty the buffer
 * for another try.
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
import com.dranelio.launcherios.apple.rm.nativenew.ItemNative;
import com.dranelio.launcherios.apple.rm.nativenew.ViewNative;
import com.dranelio.launcherios.apple.rm.utils.RmSave;
import com.dranelio.launcherios.apple.ui.lockapp.ActivityRequestPass;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.MyShare;

public class ViewPassLockApp extends RelativeLayout implements View.OnClickListener {
    /**
     * Chooses between the two colour sets for the background, digit tint, cancel text and key
     * backgrounds, and is also passed to viewDot.setDark.
     */
    private final boolean theme;
    private final ViewDot viewDot;
    /**
     * Holds the digits typed so far; its length never exceeds size, because onClick stops
     * appending once the two are equal.
     */
    private final StringBuilder input;
    /**
     * Required passcode length, 0 until setPassSize is called; while it is 0, onClick rejects
     * every tap because the empty buffer already matches it.
     */
    private int size;
    private ViewPassResult viewPassResult;
    private final TextM tvCancel;
    private final ActivityRequestPass activity;
    private final LinearLayout llHeader;

    public void setViewPassResult(ViewPassResult viewPassResult) {
        this.viewPassResult = viewPassResult;
    }

    public ViewPassLockApp(Context context) {
        super(context);
        // Precondition: the context must be an ActivityRequestPass, or this cast throws
        // ClassCastException.
        this.activity = ((ActivityRequestPass) context);
        theme = MyShare.getTheme(context);
        if (theme) setBackgroundColor(getResources().getColor(R.color.color_bg_main));
        else setBackgroundColor(getResources().getColor(R.color.color_bg_main_dark));
        input = new StringBuilder();
        // consume background clicks so they do not reach views below
        setOnClickListener(v -> {

        });
        // All sizes scale with screen width; for w = 1080, keys are 183 px square, marL is 36 and
        // marR is 54.
        int w = getResources().getDisplayMetrics().widthPixels;
        int sizeNum = 17 * w / 100;
        int marL = w / 30;
        int marR = w / 20;

        // Keys are built from the bottom up: 0 is pinned to the bottom centre and every other key
        // is placed by id relative to 0 or 5, so each anchor must exist with its id set before the
        // keys that refer to it. Each id is 100 plus the digit, which onClick relies on.
        ImageView im0 = imNum(100, R.drawable.num0);
        LayoutParams layoutParamsBtn0 = new LayoutParams(sizeNum, sizeNum);
        layoutParamsBtn0.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsBtn0.addRule(ALIGN_PARENT_BOTTOM);
        // The margins on 0, and later on 5, space the rows apart vertically; because the side keys
        // sit START_OF or END_OF these keys, the same margins also space the columns apart.
        layoutParamsBtn0.setMargins(marR, marL, marR, marL);
        addView(im0, layoutParamsBtn0);

        ImageView im8 = imNum(108, R.drawable.num8);
        LayoutParams layoutParamsBtn8 = new LayoutParams(sizeNum, sizeNum);
        layoutParamsBtn8.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsBtn8.addRule(RelativeLayout.ABOVE, im0.getId());
        addView(im8, layoutParamsBtn8);

        ImageView im7 = imNum(107, R.drawable.num7);
        LayoutParams layoutParamsBtn7 = new LayoutParams(sizeNum, sizeNum);
        layoutParamsBtn7.addRule(RelativeLayout.START_OF, im0.getId());
        layoutParamsBtn7.addRule(RelativeLayout.ABOVE, im0.getId());
        addView(im7, layoutParamsBtn7);

        ImageView im9 = imNum(109, R.drawable.num9);
        LayoutParams layoutParamsBtn9 = new LayoutParams(sizeNum, sizeNum);
        layoutParamsBtn9.addRule(RelativeLayout.END_OF, im0.getId());
        layoutParamsBtn9.addRule(RelativeLayout.ABOVE, im0.getId());
        addView(im9, layoutParamsBtn9);

        ImageView im5 = imNum(105, R.drawable.num5);
        LayoutParams layoutParamsBtn5 = new LayoutParams(sizeNum, sizeNum);
        layoutParamsBtn5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsBtn5.addRule(RelativeLayout.ABOVE, im8.getId());
        layoutParamsBtn5.setMargins(marR, marL, marR, marL);
        addView(im5, layoutParamsBtn5);

        ImageView im4 = imNum(104, R.drawable.num4);
        LayoutParams layoutParamsBtn4 = new LayoutParams(sizeNum, sizeNum);
        layoutParamsBtn4.addRule(RelativeLayout.START_OF, im5.getId());
        // ALIGN_TOP with 5, rather than ABOVE 8, keeps 4 and 6 in the same row as 5 despite 5's
        // top margin.
        layoutParamsBtn4.addRule(RelativeLayout.ALIGN_TOP, im5.getId());
        addView(im4, layoutParamsBtn4);

        ImageView im6 = imNum(106, R.drawable.num6);
        LayoutParams layoutParamsBtn6 = new LayoutParams(sizeNum, sizeNum);
        layoutParamsBtn6.addRule(RelativeLayout.END_OF, im5.getId());
        layoutParamsBtn6.addRule(RelativeLayout.ALIGN_TOP, im5.getId());
        addView(im6, layoutParamsBtn6);

        ImageView im2 = imNum(102, R.drawable.num2);
        LayoutParams layoutParamsBtn2 = new LayoutParams(sizeNum, sizeNum);
        layoutParamsBtn2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsBtn2.addRule(RelativeLayout.ABOVE, im5.getId());
        addView(im2, layoutParamsBtn2);

        ImageView im1 = imNum(101, R.drawable.num1);
        LayoutParams layoutParamsBtn1 = new LayoutParams(sizeNum, sizeNum);
        layoutParamsBtn1.addRule(RelativeLayout.START_OF, im5.getId());
        layoutParamsBtn1.addRule(RelativeLayout.ABOVE, im5.getId());
        addView(im1, layoutParamsBtn1);

        ImageView im3 = imNum(103, R.drawable.num3);
        LayoutParams layoutParamsBtn3 = new LayoutParams(sizeNum, sizeNum);
        layoutParamsBtn3.addRule(RelativeLayout.END_OF, im5.getId());
        layoutParamsBtn3.addRule(RelativeLayout.ABOVE, im5.getId());
        addView(im3, layoutParamsBtn3);

        viewDot = new ViewDot(context);
        // A fixed id lets the header be placed ABOVE the dot row.
        viewDot.setId(92764);
        viewDot.setDark(theme);
        LayoutParams layoutParamsDot = new LayoutParams(-1, -2);
        layoutParamsDot.addRule(RelativeLayout.ABOVE, im2.getId());
        layoutParamsDot.setMargins(0, 0, 0, marR);
        addView(viewDot, layoutParamsDot);

        tvCancel = new TextM(context);
        tvCancel.setText(R.string.cancel);
        if (theme) tvCancel.setTextColor(Color.BLACK);
        else tvCancel.setTextColor(Color.WHITE);
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, w * 3.4f / 100);
        tvCancel.setGravity(Gravity.CENTER);
        LayoutParams layoutParamsCancel = new LayoutParams(sizeNum, sizeNum);
        // The cancel label fills the empty slot to the right of 0 in the bottom row.
        layoutParamsCancel.addRule(ALIGN_TOP, im0.getId());
        layoutParamsCancel.addRule(RelativeLayout.END_OF, im0.getId());
        addView(tvCancel, layoutParamsCancel);
        tvCancel.setOnClickListener(this::onCancelClick);

        llHeader=new LinearLayout(context);
        llHeader.setOrientation(LinearLayout.VERTICAL);
        llHeader.setGravity(Gravity.CENTER_VERTICAL);
        // Match-parent height together with ABOVE the dots makes the header take all the space
        // between the top edge and the dot row.
        LayoutParams params=new LayoutParams(-1,-1);
        int t=w/50;
        params.setMargins(0, t, 0, t);
        params.addRule(RelativeLayout.ABOVE, viewDot.getId());
        addView(llHeader, params);

        // A ViewNative is added to the header only when RmSave reports no payment and a stored
        // ItemNative exists.
        if (!RmSave.getPay(context)){
            ItemNative itemNative = RmSave.getNativeApps(context);
            if (itemNative!=null){
                ViewNative viewNative=new ViewNative(context);
                viewNative.init(itemNative);
                LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(-1,-2);
                int m=w/25;
                lp.setMargins(m, 0, m, m);
                llHeader.addView(viewNative, lp);
            }
        }
    }

    /**
     * Also acts as clear: if any digits are typed it only empties the input, and if none are typed
     * it reports onCancel when a listener is set.
     */
    public void onCancelClick(View view){
        if (input.length()>0){
            reset();
            return;
        }
        if (viewPassResult == null) return;
        viewPassResult.onCancel();
    }

    /**
     * Creates one key; the given id serves both as its layout anchor and as the digit value that
     * onClick decodes. The pressed background fades out over 400 ms.
     */
    private ImageView imNum(int id, int resource) {
        ImageView imNum = new ImageView(getContext());
        imNum.setImageResource(resource);
        imNum.setId(id);
        if (theme) imNum.setColorFilter(Color.BLACK);
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.setExitFadeDuration(400);
        if (theme) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.bg_num_phone_drak_press));
            stateListDrawable.addState(new int[]{}, getResources().getDrawable(R.drawable.bg_num_phone_drak_nomal));
        } else {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.bg_num_phone_press));
            stateListDrawable.addState(new int[]{}, getResources().getDrawable(R.drawable.bg_num_phone_nomal));
        }
        imNum.setBackground(stateListDrawable);
        imNum.setOnClickListener(this);
        return imNum;
    }

    @Override
    public void onClick(View v) {
        if (viewPassResult == null) return;
        // Once the buffer is full, further taps are dropped until reset or setPassSize clears it,
        // so each entry reports its result only once.
        if (input.length() == size) return;
        // Decodes the digit from the key id; for example, id 107 gives 7.
        int num = v.getId() - 100;
        input.append(num);
        // The label switches from cancel to clear on the first digit, matching what onCancelClick
        // does.
        if (input.length() == 1) {
            tvCancel.setText(R.string.clear);
        }
        viewDot.setNumber(input.length());
        if (input.length() != size) return;
        // The buffer is not cleared here; the listener decides whether to call reset or
        // onPassError.
        viewPassResult.onResultPass(input.toString());
    }

    /**
     * Changing the length also drops any partly typed code and restores the cancel label.
     */
    public void setPassSize(int size) {
        this.size = size;
        viewDot.setSize(size);
        input.delete(0, input.length());
        tvCancel.setText(R.string.cancel);
    }

    public void reset() {
        input.delete(0, input.length());
        tvCancel.setText(R.string.cancel);
        viewDot.setNumber(0);
    }

    public void onPassError() {
        ActionUtils.vibration(getContext());
        // Shakes the dot row: the interpolator sin(6πx)·e^(-2x) swings three times with shrinking
        // amplitude over 450 ms, peaking near -42 px at x = 1/12 and returning to about 0 at x =
        // 1, so the row ends where it started; the input is cleared only after the shake.
        viewDot.animate().xBy(-50).setInterpolator(x -> (float) (Math.sin(3 * x * 2 * Math.PI) * Math.exp(-x * 2))).setDuration(450).withEndAction(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }).start();
    }
}
