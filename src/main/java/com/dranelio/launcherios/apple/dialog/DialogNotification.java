/*
 * Shows a message card with a title, body text and a Cancel button, plus a second button when an
 * action label is given. The constructor used decides which buttons onCreate builds: the
 * four-argument one leaves action null, so only Cancel appears. Both buttons go to onClick, which
 * tells the optional DialogResult whether the action (view id 123) or any other view was pressed,
 * and then closes the dialog. Layout sizes are all fractions of screen width.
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

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class DialogNotification extends BaseDialog {
    private final String title;
    private final String content;
    private final DialogResult dialogResult;
    /**
     * Label for the optional second button; null means onCreate shows only Cancel.
     */
    private String action;
    private final boolean withAction = false;


    public DialogNotification(Context context, String title, String content, DialogResult result) {
        super(context);
        this.dialogResult = result;
        this.title = title;
        this.content = content;
    }

    public DialogNotification(Context context, String title, String content, String action, DialogResult result) {
        super(context);
        this.dialogResult = result;
        this.title = title;
        this.content = content;
        this.action = action;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        final LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setGravity(Gravity.CENTER);
        final LinearLayout baseLayout = new LinearLayout(getContext());
        baseLayout.setOrientation(LinearLayout.VERTICAL);
        baseLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        int width = (72 * screenWidth) / 100;
        rootLayout.addView(baseLayout, width, -2);
        setContentView(rootLayout);
        // The gap unit is 1/25 of screen width, 43 px on a 1080 px screen; the title gets 4/3 of
        // it on top (57 px) and 1/6 of it below (7 px).
        int padding = screenWidth / 25;
        baseLayout.setBackground(OtherUtils.bgLayout(getContext(), Color.parseColor("#eaffffff")));
        TextB tvTitle = new TextB(getContext());
        tvTitle.setTextColor(Color.BLACK);
        float size = (4.3F * screenWidth) / 100f;
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        final LinearLayout.LayoutParams layoutParamsTitle = new LinearLayout.LayoutParams(-2, -2);
        layoutParamsTitle.setMargins(padding, (padding * 4) / 3, padding, padding / 6);
        baseLayout.addView(tvTitle, layoutParamsTitle);
        tvTitle.setText(title);
        // A single line with marquee ellipsizing; setSelected(true) is needed because the marquee
        // only scrolls on a selected view.
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvTitle.setSelected(true);
        TextM tvContent = new TextM(getContext());
        tvContent.setText(content);
        tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        tvContent.setTextColor(Color.BLACK);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (3.3F * screenWidth) / 100f);
        final LinearLayout.LayoutParams layoutParamsContent = new LinearLayout.LayoutParams(-2, -2);
        layoutParamsContent.setMargins(padding, 0, padding, (padding * 4) / 3);
        baseLayout.addView(tvContent, layoutParamsContent);
        baseLayout.addView(vDivider(), -1, 1);
        TextM textM = new TextM(getContext());
        // Id 124 marks Cancel; onClick treats any id other than 123 as a cancel.
        textM.setId(124);
        textM.setTextColor(Color.parseColor("#3478f6"));
        // Size unit 0 is TypedValue.COMPLEX_UNIT_PX, the same unit the other sizes use.
        textM.setTextSize(0, (4.3F * screenWidth) / 100f);
        textM.setText(R.string.cancel);
        textM.setOnClickListener(this::onClick);
        textM.setGravity(Gravity.CENTER);
        // Each button row is 11.5% of width, (int) 124.2 = 124 px on a 1080 px screen.
        int height = (int) ((11.5F * screenWidth) / 100f);
        baseLayout.addView(textM, -1, height);
        // The action row and the divider above it are added only when a label was given.
        if (action != null) {
            baseLayout.addView(vDivider(), -1, 1);
            TextB tvAction = new TextB(getContext());
            tvAction.setId(123);
            tvAction.setTextColor(Color.parseColor("#3478f6"));
            tvAction.setTextSize(0, (4.3F * screenWidth) / 100f);
            tvAction.setText(action);
            tvAction.setOnClickListener(this::onClick);
            tvAction.setGravity(Gravity.CENTER);
            baseLayout.addView(tvAction, -1, height);
        }
    }

    public void onClick(View view) {
        // A null DialogResult is allowed; the dialog still closes, and no callback is sent.
        if (dialogResult != null) {
            if (view.getId() == 123) {
                dialogResult.onAction();
            } else {
                dialogResult.onCancel();
            }
        }
        cancel();
    }

    /**
     * Builds a thin translucent black line; callers set its size (1 px tall here) when they add
     * it.
     */
    private View vDivider() {
        final View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#30000000"));
        return divider;
    }


}
