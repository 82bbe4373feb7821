// Stand-in for DonutProgress (com.github.lzyzsd:circleprogress): a ring filled to progress/max.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.helping.mualim.saltana.oman.alaktarooni.R;

public class DonutProgress extends View {
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final boolean showText;
    private float progress;
    private int max;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DonutProgress, defStyleAttr, 0);
        progress = a.getFloat(R.styleable.DonutProgress_donut_progress, 0);
        max = a.getInt(R.styleable.DonutProgress_donut_max, 100);
        finishedPaint.setColor(a.getColor(R.styleable.DonutProgress_donut_finished_color, Color.rgb(66, 145, 241)));
        unfinishedPaint.setColor(a.getColor(R.styleable.DonutProgress_donut_unfinished_color, Color.rgb(204, 204, 204)));
        finishedPaint.setStrokeWidth(a.getDimension(R.styleable.DonutProgress_donut_finished_stroke_width, 10 * density));
        unfinishedPaint.setStrokeWidth(a.getDimension(R.styleable.DonutProgress_donut_unfinished_stroke_width, 10 * density));
        textPaint.setColor(a.getColor(R.styleable.DonutProgress_donut_text_color, Color.rgb(66, 145, 241)));
        textPaint.setTextSize(a.getDimension(R.styleable.DonutProgress_donut_text_size, 18 * density));
        showText = a.getBoolean(R.styleable.DonutProgress_donut_show_text, true);
        a.recycle();
        finishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(float progress) {
        // Values above max are clamped here, so setProgress(150) with max 100 keeps 100; the
        // library's DonutProgress wraps them with a remainder instead.
        this.progress = Math.min(progress, max);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(finishedPaint.getStrokeWidth(), unfinishedPaint.getStrokeWidth());
        float size = Math.min(getWidth(), getHeight());
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        float sweep = progress / max * 360f;
        canvas.drawArc(oval, -90 + sweep, 360 - sweep, false, unfinishedPaint);
        canvas.drawArc(oval, -90, sweep, false, finishedPaint);
        if (showText) {
            float y = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText((int) (progress * 100 / max) + "%", size / 2, y, textPaint);
        }
    }
}
