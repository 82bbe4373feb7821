/*
 * Places a TextGradient between two spacers of equal weight; the left spacer is GONE on page 0, so
 * the text sits at the left, and visible on later pages, so the text is centered. The
 * LayoutTransition animates that move. makeTv sets the font, size, gradient choice and first text,
 * and setPage then updates the row for each page.
 */
package com.dranelio.launcherios.apple.ui.guild.custom;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;

public class LayoutText extends LinearLayout {

    private final View vGone;
    private final TextGradient tvTitle;
    private boolean showGradient;
    private boolean isBold;


    public LayoutText(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutTransition(new LayoutTransition());
        vGone = new View(context);
        vGone.setVisibility(GONE);
        addView(vGone, new LayoutParams(0, 10, 1.0f));

        tvTitle = new TextGradient(getContext());
        addView(tvTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        addView(new View(context), new LayoutParams(0, 10, 1.0f));
    }

    /**
     * Must run before setPage, which reads showGradient and isBold. isBold chooses which bundled
     * font asset is loaded.
     */
    public void makeTv(boolean isBold, float size, int text, boolean showGradient) {
        this.showGradient = showGradient;
        this.isBold = isBold;
        if (isBold) {
            tvTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/IOS_2.ttf"));
        } else {
            tvTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/IOS_1.otf"));
        }
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // TextGradient starts with the gradient on, so it is only ever switched off here.
        if (!showGradient) {
            tvTitle.setShowGradient(false);
        }
        tvTitle.setText(text);
    }

    public void setPage(int page, int text) {
        if (page == 0 && vGone.getVisibility() == View.VISIBLE) {
            vGone.setVisibility(View.GONE);
        } else if (page > 0 && vGone.getVisibility() == View.GONE) {
            vGone.setVisibility(View.VISIBLE);
        }

        // In gradient rows, bold text changes through the fade and slide of changeText and regular
        // text changes at once. Rows without the gradient ignore the text argument: pages above 0
        // show the policy string fully underlined, and page 0 shows the content string.
        if (showGradient) {
            if (!isBold) {
                tvTitle.setText(text);
            } else {
                tvTitle.changeText(text);
            }
        } else {
            if (page != 0) {
                SpannableString spanString = new SpannableString(getContext().getString(R.string.guild_policy));
                spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                tvTitle.setText(spanString);
            } else {
                tvTitle.setText(R.string.guild_content);
            }
        }
    }
}
