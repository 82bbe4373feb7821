/*
 * Builds a horizontal row with a hidden back button, a hidden spacer and a Next button, and keeps
 * the current page in the range 0 to 5. Next moves forward, or on page 5 calls onDone; Back moves
 * down to page 0. After each change a flag blocks further changes until 700 ms later, so quick
 * taps cannot skip pages while the layout animates. setPageChangeResult must be called before any
 * tap, because every page change and the finish are reported to that listener.
 */
package com.dranelio.launcherios.apple.ui.guild.custom;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class LayoutButton extends LinearLayout {

    private final View spacer;
    private final ImageView imBack;

    private PageChangeResult pageChangeResult;

    /**
     * True from a page change until the delayed runnable clears it.
     */
    private boolean isChange;

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isChange = false;
        }
    };

    private int page = 0;
    private final Handler handler = new Handler();

    public LayoutButton(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutTransition(new LayoutTransition());
        int sWidth = getResources().getDisplayMetrics().widthPixels;
        int padding = sWidth * 4 / 100;

        imBack = new ImageView(context);
        imBack.setBackground(OtherUtils.bgIcon(Color.parseColor("#868686"), ((float)sWidth) * 19 / 100));
        imBack.setPadding(padding, padding, padding, padding);
        imBack.setImageResource(R.drawable.ic_back_guild);
        imBack.setVisibility(View.GONE);
        imBack.setOnClickListener(this::onBack);
        // The back button is 12% of screen width wide, the same as the row height ViewMainGuild
        // gives this view, so it is square.
        addView(imBack, sWidth * 12 / 100, ViewGroup.LayoutParams.MATCH_PARENT);

        spacer = new View(context);
        spacer.setVisibility(View.GONE);
        // The spacer has weight 1 and Next weight 2, so while the spacer shows, Next gets two
        // thirds of the width left after the back button; while it is GONE, Next takes all of it,
        // and the LayoutTransition animates the change.
        addView(spacer, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

        TextM btContinue = new TextM(context);
        btContinue.setBackground(OtherUtils.bgIcon(Color.parseColor("#4E4E4E"), ((float)sWidth) * 19 / 100));
        btContinue.setTextColor(Color.WHITE);
        btContinue.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float)sWidth) * 4.9f / 100);
        btContinue.setGravity(Gravity.CENTER);
        btContinue.setText(R.string.next);
        btContinue.setOnClickListener(this::onNext);
        addView(btContinue, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.0f));
    }

    public void setPageChangeResult(PageChangeResult pageChangeResult) {
        this.pageChangeResult = pageChangeResult;
    }

    public void onNext(View view) {
        // On page 5, Next finishes regardless of the isChange flag and never advances further, so
        // page stays at most 5.
        if (page == 5) {
            pageChangeResult.onDone();
        } else if (!isChange) {
            isChange = true;
            page += 1;
            updateLayout();
        }

    }

    public void onBack(View view) {
        // Going back is ignored on page 0, so page never goes below 0.
        if (page != 0 && !isChange) {
            isChange = true;
            page -= 1;
            updateLayout();
        }
    }

    private void updateLayout() {
        pageChangeResult.onPageChange(page);
        // The back button and the spacer appear together on pages 1 to 5 and disappear together on
        // page 0; their visibility is only set when it actually differs.
        if (page == 0) {
            if (spacer.getVisibility() == VISIBLE) {
                spacer.setVisibility(GONE);
                imBack.setVisibility(GONE);
            }
        } else {
            if (spacer.getVisibility() == GONE) {
                spacer.setVisibility(VISIBLE);
                imBack.setVisibility(VISIBLE);
            }
        }
        // Re-enable page changes once the transition has had time to finish
        handler.postDelayed(runnable, 700);
    }

}
