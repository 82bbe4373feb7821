// Stand-in for flask colorpicker (com.github.QuadFlask:colorpicker): a colour wheel of dots.
package com.flask.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        ring.setColor(Color.DKGRAY);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        if (w == 0) w = Math.round(280 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(w, w);
    }

    // the dot at (ring r, index i): its colour, centre and radius
    private int dots(int r) {
        return r == 0 ? 1 : r * 6;
    }

    private float step() {
        return Math.min(getWidth(), getHeight()) / 2f / (density - 0.5f);
    }

    private int colorAt(int r, int i) {
        float hue = 360f * i / dots(r);
        return Color.HSVToColor(new float[]{hue, r / (float) (density - 1), 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, step = step();
        for (int r = 0; r < density; r++) {
            for (int i = 0; i < dots(r); i++) {
                double a = 2 * Math.PI * i / dots(r);
                float x = cx + (float) (r * step * Math.cos(a)), y = cy + (float) (r * step * Math.sin(a));
                int c = colorAt(r, i);
                paint.setColor(c);
                canvas.drawCircle(x, y, step * 0.4f, paint);
                if (c == selectedColor) canvas.drawCircle(x, y, step * 0.5f, ring);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return true;
        }
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f, step = step();
        int r = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step));
        double angle = Math.atan2(dy, dx);
        if (angle < 0) angle += 2 * Math.PI;
        int i = (int) Math.round(angle / (2 * Math.PI) * dots(r)) % dots(r);
        int color = colorAt(r, i);
        if (color != selectedColor) {
            selectedColor = color;
            invalidate();
        }
        if (action == MotionEvent.ACTION_UP && listener != null) listener.onColorSelected(color);
        return true;
    }
}
