/*
 * Non-cancellable loading dialog built in code: a panel with its background from
 * OtherUtils.bgLayout holds a progress bar above one TextM, all sized from screen width. Callers
 * set the text before or while it shows, and must dismiss it themselves.
 */
package com.dranelio.launcherios.apple.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.utils.OtherUtils;

/** Spinner with one line of text (a message, a name, or a download percentage). */
public class DialogLoad extends BaseDialog {
    private final TextM tvText;

    public DialogLoad(Context context) {
        super(context);
        setCancelable(false);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        // On a 1080 px screen this gives 54 px padding, a 135 px progress bar, 37.8 px text and a
        // 27 px gap above the text.
        int padding = screenWidth / 20;
        rootLayout.setPadding(padding, padding, padding, padding);
        rootLayout.setBackground(OtherUtils.bgLayout(context, Color.parseColor("#eaffffff")));
        ProgressBar progressBar = new ProgressBar(context);
        rootLayout.addView(progressBar, screenWidth / 8, screenWidth / 8);
        tvText = new TextM(context);
        tvText.setTextColor(Color.BLACK);
        tvText.setGravity(Gravity.CENTER);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.5f * screenWidth / 100);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.topMargin = padding / 2;
        rootLayout.addView(tvText, params);
        setContentView(rootLayout);
    }

    /**
     * Sets the text from a string resource before showing, so the first frame already carries the
     * right message.
     */
    public void onShowDialog(int strRes) {
        tvText.setText(strRes);
        show();
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    // progress of a download, in percent
    public void setText(int percent) {
        // Builds a string, so the int is never looked up as a string resource; 42 shows as "42%".
        tvText.setText(percent + "%");
    }
}
