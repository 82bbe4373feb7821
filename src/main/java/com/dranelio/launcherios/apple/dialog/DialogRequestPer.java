/*
 * Shows a permission card with one button each for the notification listener, drawing over other
 * apps and the camera, plus a cancel button, laid out in code with sizes taken from the screen
 * width. The three permission buttons are kept in fields so onClick can match them by reference
 * and checkStatus can dim them. checkStatus runs at the end of onCreate and sets each button to
 * 0.4 alpha when its permission is already in place, 1 otherwise. Permission taps forward a
 * request to DialogPerResult and leave the dialog open; only the cancel button closes it.
 */
package com.dranelio.launcherios.apple.dialog;

import android.Manifest;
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
import com.dranelio.launcherios.apple.utils.CheckUtils;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class DialogRequestPer extends BaseDialog {
    /**
     * onClick calls this listener directly, so it must be non-null by the time a permission button
     * is tapped.
     */
    private final DialogPerResult dialogPerResult;
    /**
     * Assigned in onCreate and null until then, so checkStatus depends on the views having been
     * built.
     */
    private TextB tvDrawOther;
    private TextB tvNotification;
    private TextB tvCamera;

    public DialogRequestPer(@NonNull Context context, DialogPerResult dialogPerResult) {
        super(context);
        this.dialogPerResult = dialogPerResult;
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
        // Card width is 72% of screen width with wrapped height, e.g. 777 px on a 1080 px screen.
        lParent.addView(lMain, sWidth * 72 / 100, -2);
        setContentView(lParent);

        // Shared spacing unit, e.g. 1080/25 = 43 px.
        int padding = sWidth / 25;
        lMain.setBackground(OtherUtils.bgLayout(getContext(), Color.parseColor("#eaffffff")));

        TextB tvTitle = new TextB(getContext());
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sWidth * 4.3f / 100);
        LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(-2, -2);
        lpTitle.setMargins(padding, padding * 4 / 3, padding, padding / 6);
        lMain.addView(tvTitle, lpTitle);
        tvTitle.setText(R.string.permission);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Selection is what makes the marquee scroll for a title longer than one line.
        tvTitle.setSelected(true);

        TextM tvMessage = new TextM(getContext());
        tvMessage.setText(R.string.permission_request);
        tvMessage.setGravity(Gravity.CENTER_HORIZONTAL);
        tvMessage.setTextColor(Color.BLACK);
        tvMessage.setEllipsize(TextUtils.TruncateAt.END);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, sWidth * 3.3f / 100);
        LinearLayout.LayoutParams lpMessage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpMessage.setMargins(padding, 0, padding, padding * 4 / 3);
        lMain.addView(tvMessage, lpMessage);

        lMain.addView(vDivider(), -1, 1);
        tvNotification = new TextB(getContext());
        // Ids 123, 124 and 126 are set on the permission buttons, but onClick matches them by
        // field reference; only the cancel id 125 is checked by value.
        tvNotification.setId(123);
        tvNotification.setTextColor(Color.parseColor("#3478f6"));
        tvNotification.setTextSize(TypedValue.COMPLEX_UNIT_PX, sWidth * 4.3f / 100);
        tvNotification.setText(R.string.listen_notification);
        tvNotification.setOnClickListener(this::onClick);
        tvNotification.setGravity(Gravity.CENTER);
        lMain.addView(tvNotification, LinearLayout.LayoutParams.MATCH_PARENT, (int) (sWidth * 11.5f / 100));

        lMain.addView(vDivider(), -1, 1);
        tvDrawOther = new TextB(getContext());
        tvDrawOther.setId(124);
        tvDrawOther.setTextColor(Color.parseColor("#3478f6"));
        tvDrawOther.setTextSize(TypedValue.COMPLEX_UNIT_PX, sWidth * 4.3f / 100);
        tvDrawOther.setText(R.string.draw_other_apps);
        tvDrawOther.setOnClickListener(this::onClick);
        tvDrawOther.setGravity(Gravity.CENTER);
        lMain.addView(tvDrawOther, LinearLayout.LayoutParams.MATCH_PARENT, (int) (sWidth * 11.5f / 100));

        lMain.addView(vDivider(), -1, 1);
        tvCamera = new TextB(getContext());
        tvCamera.setId(126);
        tvCamera.setTextColor(Color.parseColor("#3478f6"));
        tvCamera.setTextSize(TypedValue.COMPLEX_UNIT_PX, sWidth * 4.3f / 100);
        tvCamera.setText(R.string.permission_camera);
        tvCamera.setOnClickListener(this::onClick);
        tvCamera.setGravity(Gravity.CENTER);
        lMain.addView(tvCamera, LinearLayout.LayoutParams.MATCH_PARENT, (int) (sWidth * 11.5f / 100));

        lMain.addView(vDivider(), -1, 1);
        TextM tvCancel = new TextM(getContext());
        tvCancel.setId(125);
        tvCancel.setTextColor(Color.parseColor("#3478f6"));
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, sWidth * 4.3f / 100);
        tvCancel.setText(R.string.cancel);
        tvCancel.setOnClickListener(this::onClick);
        tvCancel.setGravity(Gravity.CENTER);
        lMain.addView(tvCancel, LinearLayout.LayoutParams.MATCH_PARENT, (int) (sWidth * 11.5f / 100));
        // Runs last, after all three button fields are assigned, so the first display already
        // shows which permissions are granted.
        checkStatus();
    }

    private View vDivider() {
        View view = new View(getContext());
        view.setBackgroundColor(Color.parseColor("#30000000"));
        return view;
    }

    public void onClick(View v) {
        // Draw-over and notification requests are forwarded only when not yet granted, so tapping
        // a dimmed one does nothing; the camera request is forwarded on every tap.
        if (v == tvDrawOther) {
            if (!CheckUtils.checkCanDrawOtherApp(getContext())) {
                dialogPerResult.onRequestDrawOther();
            }
        } else if (v == tvNotification) {
            if (!CheckUtils.isNotificationServiceRunning(getContext())) {
                dialogPerResult.onRequestService();
            }
        } else if (v == tvCamera) {
            dialogPerResult.onRequestCamera();
        } else if (v.getId() == 125) {
            // The only branch that closes the dialog.
            cancel();
        }
    }

    /**
     * Public so it can be called again after a permission flow to refresh the dimming; calling it
     * before onCreate would dereference null button fields.
     */
    public void checkStatus() {
        if (CheckUtils.checkCanDrawOtherApp(getContext())) {
            tvDrawOther.setAlpha(0.4f);
        } else {
            tvDrawOther.setAlpha(1);
        }

        if (CheckUtils.isNotificationServiceRunning(getContext())) {
            tvNotification.setAlpha(0.4f);
        } else {
            tvNotification.setAlpha(1);
        }

        if (CheckUtils.checkPer(getContext(), Manifest.permission.CAMERA)) {
            tvCamera.setAlpha(0.4f);
        } else {
            tvCamera.setAlpha(1);
        }
    }
}
