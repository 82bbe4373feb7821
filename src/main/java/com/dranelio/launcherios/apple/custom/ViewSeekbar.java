/*
 * Custom-drawn slider over the range 0 to max. The track runs between two insets of one thumb
 * radius: onDraw maps progress to a thumb position, and onTouchEvent maps a finger position back
 * to progress. During a drag it calls setTouchDis(false) on an optional MyScrollView, and calls
 * setTouchDis(true) when the finger lifts or the gesture is cancelled.
 */
package com.dranelio.launcherios.apple.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/** iOS style slider. Dragging reports the progress; lifting the finger reports onUp. */
public class ViewSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    /**
     * After setMax this is at least 1, so the divisions in onDraw and onTouchEvent never divide by
     * zero.
     */
    private long max = 100;
    private long progress;
    private int colorSeekbar = Color.parseColor("#007aff");
    private int colorBg = Color.parseColor("#d1d1d6");
    private boolean modeVolume;
    private MyScrollView myScrollView;
    private OnSeekBarChange onSeekBarChange;

    public ViewSeekbar(Context context) {
        super(context);
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(long progress) {
        // Clamped into 0..max, so a drag past either end pins the thumb to that end of the track.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void setModeVolume() {
        modeVolume = true;
        colorBg = Color.parseColor("#d1d1d6");
        invalidate();
    }

    public void setModeColor() {
        modeVolume = false;
        colorBg = Color.parseColor("#48484a");
        invalidate();
    }

    public void setColorSeekbar(int color) {
        this.colorSeekbar = color;
        invalidate();
    }

    public void setMyScrollView(MyScrollView myScrollView) {
        this.myScrollView = myScrollView;
    }

    public void setOnSeekBarChange(OnSeekBarChange onSeekBarChange) {
        this.onSeekBarChange = onSeekBarChange;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        // The thumb radius is a third of the height, and the track spans from r to width - r; with
        // height 60, width 600, max 100 and progress 25, r is 20 and x = 20 + 560 * 25 / 100 =
        // 160.
        float r = h / 3;
        float line = modeVolume ? h / 12 : h / 8;
        float x = r + (getWidth() - 2 * r) * progress / (float) max;
        paint.setColor(colorBg);
        rectF.set(r, h / 2 - line, getWidth() - r, h / 2 + line);
        canvas.drawRoundRect(rectF, line, line, paint);
        paint.setColor(colorSeekbar);
        rectF.set(r, h / 2 - line, x, h / 2 + line);
        canvas.drawRoundRect(rectF, line, line, paint);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(h / 20, 0, h / 40, Color.parseColor("#40000000"));
        canvas.drawCircle(x, h / 2, r, paint);
        paint.clearShadowLayer();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (myScrollView != null) {
                    // No break: ACTION_DOWN falls through, so the press itself already moves the
                    // thumb and reports progress.
                    myScrollView.setTouchDis(false);
                }
            case MotionEvent.ACTION_MOVE:
                float r = getHeight() / 3f;
                float w = Math.max(1, getWidth() - 2 * r);
                // Inverse of the draw mapping: with the sizes above, a touch at x 160 gives (160 -
                // 20) * 100 / 560 = 25, and setProgress clamps touches outside the track.
                setProgress((long) ((event.getX() - r) * max / w));
                if (onSeekBarChange != null) {
                    onSeekBarChange.onChangeProgress(this, progress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (myScrollView != null) {
                    myScrollView.setTouchDis(true);
                }
                if (onSeekBarChange != null) {
                    onSeekBarChange.onUp(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSeekBarChange {
        void onChangeProgress(View view, long progress);

        void onUp(ViewSeekbar view);
    }
}
