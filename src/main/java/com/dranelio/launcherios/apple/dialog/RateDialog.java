/*
 * Rating prompt whose layout is built in onCreate, that is on first show; the constructor only
 * stores the optional RateResult and hooks dismissal. The star row and the cancel text both route
 * to onClick, which tells them apart by view id. Every path ends in dismiss, so RateResult.onEnd
 * runs on each dismissal, whether by a tap, back or an outside touch.
 */
package com.dranelio.launcherios.apple.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;

/** Asks for a rating: a tap on the stars marks the app as rated and opens its Play page. */
public class RateDialog extends BaseDialog {
    private final RateResult rateResult;

    public RateDialog(Context context) {
        // No callback, so nothing is told when the dialog closes.
        this(context, null);
    }

    public RateDialog(Context context, RateResult rateResult) {
        super(context);
        this.rateResult = rateResult;
        setOnDismissListener(dialog -> {
            if (this.rateResult != null) {
                this.rateResult.onEnd();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setGravity(Gravity.CENTER);
        LinearLayout baseLayout = new LinearLayout(getContext());
        baseLayout.setOrientation(LinearLayout.VERTICAL);
        baseLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The panel is 72% of screen width, wraps its height and is centred in a full-size root;
        // on a 1080 px screen it is 777 px wide.
        rootLayout.addView(baseLayout, 72 * screenWidth / 100, -2);
        setContentView(rootLayout);
        // Padding is 4% of width; at 1080 px that is 43, so the title gets side margins of 43, 57
        // above and 21 below.
        int padding = screenWidth / 25;
        baseLayout.setBackground(OtherUtils.bgLayout(getContext(), Color.parseColor("#eaffffff")));

        TextB tvTitle = new TextB(getContext());
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4.3f * screenWidth / 100);
        tvTitle.setText(R.string.rate_star);
        LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(-2, -2);
        lpTitle.setMargins(padding, padding * 4 / 3, padding, padding / 2);
        baseLayout.addView(tvTitle, lpTitle);

        LinearLayout llStar = new LinearLayout(getContext());
        // Ids 125 and 124 are the values onClick compares against; changing one here means
        // changing it there too.
        llStar.setId(125);
        llStar.setGravity(Gravity.CENTER);
        // The star images are not clickable themselves, so a tap on any of the five lands on the
        // row and counts the same.
        for (int i = 0; i < 5; i++) {
            ImageView im = new ImageView(getContext());
            im.setImageResource(R.drawable.ic_star);
            llStar.addView(im, screenWidth / 10, screenWidth / 10);
        }
        llStar.setOnClickListener(this::onClick);
        LinearLayout.LayoutParams lpStar = new LinearLayout.LayoutParams(-2, -2);
        lpStar.bottomMargin = padding;
        baseLayout.addView(llStar, lpStar);

        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#30000000"));
        baseLayout.addView(divider, -1, 1);

        TextM tvCancel = new TextM(getContext());
        tvCancel.setId(124);
        tvCancel.setTextColor(Color.parseColor("#3478f6"));
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4.3f * screenWidth / 100);
        tvCancel.setText(R.string.cancel);
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setOnClickListener(this::onClick);
        // The cancel row is 11.5% of width high, 124 px on a 1080 px screen, below a 1 px divider.
        baseLayout.addView(tvCancel, -1, (int) (11.5f * screenWidth / 100));
    }

    /**
     * Any view other than the star row, which here can only be the cancel text, just closes the
     * dialog.
     */
    public void onClick(View view) {
        if (view.getId() == 125) {
            MyShare.rated(getContext());
            ActionUtils.ratePkg(getContext(), getContext().getPackageName());
        }
        dismiss();
    }

    public interface RateResult {
        void onEnd();
    }
}
