/*
 * Draws the text "15" in a font loaded from assets, white, centered horizontally and sized at 55%
 * of the screen width. Every constructor runs init, so the paint is ready before the first onDraw.
 */
package com.dranelio.launcherios.apple.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class ViewAnimSplash extends View {


    private Paint paint;

    public ViewAnimSplash(Context context) {
        super(context);
        init();
    }

    public ViewAnimSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewAnimSplash(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int wScreen = getResources().getDisplayMetrics().widthPixels;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        float sizeText = wScreen * 55 / 100f;
        paint.setTextSize(sizeText);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/IOS_2.ttf");
        paint.setTypeface(typeface);
        paint.setStrokeWidth((wScreen * 1.3f) / 100);
    }

    /**
     * The same text is drawn twice at one spot: first a faint fill at alpha 60, then an outline at
     * alpha 190 with a stroke 1.3% of the screen wide. The baseline sits at 11/20 of the view
     * height. Style and alpha are reset on every pass because both draws share one Paint.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        {
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(60);
            canvas.drawText("15", getWidth() / 2, getHeight() * 11 / 20, paint);
        }
        {
            paint.setStyle(Paint.Style.STROKE);
            paint.setAlpha(190);
            canvas.drawText("15", getWidth() / 2, getHeight() * 11 / 20, paint);
        }
    }
}
