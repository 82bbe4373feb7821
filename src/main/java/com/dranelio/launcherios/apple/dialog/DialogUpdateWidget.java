/*
 * Shows a premium prompt card built in code: a title, a message picked by the status passed in, a
 * go-premium button and a cancel button, all sized from the screen width. onClick hands status
 * back through UpdateResult only for the go-premium button, and every tap closes the dialog.
 */
package com.dranelio.launcherios.apple.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class DialogUpdateWidget extends BaseDialog {
    private final UpdateResult updateResult;
    /**
     * Chooses the message text and is passed back unchanged to onGoPro.
     */
    private final int status;

    public DialogUpdateWidget(@NonNull Context context, int status, UpdateResult updateResult) {
        super(context);
        this.updateResult = updateResult;
        this.status = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int sWidth = getContext().getResources().getDisplayMetrics().widthPixels;

        LinearLayout lParent = new LinearLayout(getContext());
        lParent.setGravity(Gravity.CENTER);
        LinearLayout lMain = new LinearLayout(getContext());
        lMain.setOrientation(LinearLayout.VERTICAL);
        lMain.setGravity(Gravity.CENTER_HORIZONTAL);
        // 72% of screen width with wrapped height, e.g. 777 px for a 1080 px screen.
        lParent.addView(lMain, sWidth * 72 / 100, -2);
        setContentView(lParent);

        // Spacing unit, e.g. 1080/25 = 43 px, so the message gets a 57 px bottom margin.
        int padding = sWidth / 25;
        lMain.setBackground(OtherUtils.bgLayout(getContext(), Color.parseColor("#eaffffff")));

        TextB tvTitle = new TextB(getContext());
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sWidth * 4.3f / 100);
        LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(-2, -2);
        lpTitle.setMargins(padding, padding * 4 / 3, padding, padding / 6);
        lMain.addView(tvTitle, lpTitle);
        tvTitle.setText(R.string.widget);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvTitle.setSelected(true);

        TextM tvMessage = new TextM(getContext());
        // Only status 1 gets content_dialog_ads; every other value, including 0 and negatives,
        // gets content_dialog_ads_add.
        if (status == 1) {
            tvMessage.setText(R.string.content_dialog_ads);
        } else {
            tvMessage.setText(R.string.content_dialog_ads_add);
        }
        tvMessage.setGravity(Gravity.CENTER_HORIZONTAL);
        tvMessage.setTextColor(Color.BLACK);
        tvMessage.setEllipsize(TextUtils.TruncateAt.END);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, sWidth * 3.3f / 100);
        LinearLayout.LayoutParams lpMessage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpMessage.setMargins(padding, 0, padding, padding * 4 / 3);
        lMain.addView(tvMessage, lpMessage);


        lMain.addView(vDivider(), -1, 1);
        TextB tvGoPro = new TextB(getContext());
        // onClick fires the callback only for this id.
        tvGoPro.setId(123);
        tvGoPro.setTextColor(Color.parseColor("#3478f6"));
        tvGoPro.setTextSize(TypedValue.COMPLEX_UNIT_PX, sWidth * 4.3f / 100);
        tvGoPro.setText(R.string.go_premium);
        tvGoPro.setOnClickListener(this::onClick);
        tvGoPro.setGravity(Gravity.CENTER);
        // Row height is 11.5% of screen width, e.g. (int)(1080*11.5/100) = 124 px.
        lMain.addView(tvGoPro, LinearLayout.LayoutParams.MATCH_PARENT, (int) (sWidth * 11.5f / 100));

        lMain.addView(vDivider(), -1, 1);

        lMain.addView(vDivider(), -1, 1);
        TextM tvCancel = new TextM(getContext());
        // Any id other than 123 makes onClick close the dialog without a callback.
        tvCancel.setId(124);
        tvCancel.setTextColor(Color.parseColor("#3478f6"));
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, sWidth * 4.3f / 100);
        tvCancel.setText(R.string.cancel);
        tvCancel.setOnClickListener(this::onClick);
        tvCancel.setGravity(Gravity.CENTER);
        lMain.addView(tvCancel, LinearLayout.LayoutParams.MATCH_PARENT, (int) (sWidth * 11.5f / 100));
    }

    /**
     * A null updateResult skips the callback, but cancel() still runs for either button.
     */
    public void onClick(View v) {
        if (updateResult != null) {
            if (v.getId() == 123) {
                updateResult.onGoPro(status);
            }
        }
        cancel();
    }

    private View vDivider() {
        View view = new View(getContext());
        view.setBackgroundColor(Color.parseColor("#30000000"));
        return view;
    }
    /**
     * Implemented by the caller to act on the premium choice; it receives the same status the
     * dialog was built with.
     */
    public interface UpdateResult {
        void onGoPro(int status);
    }
}
