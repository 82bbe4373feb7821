/*
 * A text view that strokes a rounded border around itself and paints both that border and its text
 * with one shared horizontal gradient. The gradient slides sideways while an infinite animator
 * runs. The owner must call onResume to start the animation and onPause to cancel it. The
 * animator's float values are ignored; each frame only advances the gradient offset.
 */
package com.dranelio.launcherios.apple.ui.premium.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.dranelio.launcherios.apple.custom.TextB;

public class TextGoPro extends TextB {
    private final int[] color = new int[]{
            Color.parseColor("#FF8108"),
            Color.parseColor("#FFB43B"),
            Color.parseColor("#8B44EF"),
            Color.parseColor("#AF5AE3"),
            Color.parseColor("#FF8108")
    };

    private final float stroke = getResources().getDisplayMetrics().widthPixels * 1f / 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator anim;

    public TextGoPro(Context context) {
        super(context);
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        anim = ValueAnimator.ofFloat(0, 100);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.addUpdateListener(this::shiftGradient);
    }

    private int offset;

    /**
     * Each frame moves the gradient 5 px right and resets it to 0 once the offset reaches the
     * width. REPEAT tiling keeps the color band one view wide, so the slide wraps without a gap.
     */
    public void shiftGradient(ValueAnimator animation) {
        offset += 5;
        if (offset >= getWidth()) offset = 0;
        LinearGradient linearGradient = new LinearGradient(offset, 0, getWidth() + offset, 0, color, null, Shader.TileMode.REPEAT);
        paint.setShader(linearGradient);
        getPaint().setShader(linearGradient);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = getResources().getDisplayMetrics().widthPixels * 4f / 100;
        // The border is inset by the stroke width, which is 1% of the screen width (10.8 px on a
        // 1080 px screen). Its corner radius is 4% of the screen width.
        canvas.drawRoundRect(stroke, stroke, getWidth() - stroke, getHeight() - stroke, r, r, paint);
    }

    public void onResume() {
        anim.start();
    }

    public void onPause() {
        anim.cancel();
    }
}
