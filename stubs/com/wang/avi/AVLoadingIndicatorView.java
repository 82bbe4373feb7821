// Stand-in for AVLoadingIndicatorView (com.wang.avi:library): three pulsing dots while visible.
package com.wang.avi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Always draws the same three pulsing dots whatever indicatorName asks for; the library picks one
 * of many animations by that name.
 */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int minWidth, maxWidth, minHeight, maxHeight;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AVLoadingIndicatorView, defStyleAttr, 0);
        minWidth = a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_minWidth, Math.round(24 * density));
        maxWidth = a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_maxWidth, Math.round(48 * density));
        minHeight = a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_minHeight, Math.round(24 * density));
        maxHeight = a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_maxHeight, Math.round(48 * density));
        paint.setColor(a.getColor(R.styleable.AVLoadingIndicatorView_indicatorColor, Color.WHITE));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = Math.max(minWidth, Math.min(maxWidth, MeasureSpec.getSize(widthMeasureSpec)));
        int h = Math.max(minHeight, Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec)));
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w / 6f, h / 2f) * 0.8f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            double phase = ((t + i * 120) % 750) / 750.0 * 2 * Math.PI;
            float scale = 0.5f + 0.5f * (float) Math.abs(Math.cos(phase / 2));
            float cx = getPaddingLeft() + w / 6f * (2 * i + 1);
            canvas.drawCircle(cx, getPaddingTop() + h / 2f, radius * scale, paint);
        }
        if (isShown() && isAttachedToWindow()) postInvalidateDelayed(16);
    }
}
