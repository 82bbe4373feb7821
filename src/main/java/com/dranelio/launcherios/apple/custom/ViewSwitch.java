/*
 * Toggle whose click listener owns the state change: each click flips status, redraws, and passes
 * the new value to StatusResult.x if a listener is set.
 */
package com.dranelio.launcherios.apple.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** iOS style toggle: a tap flips it and reports the new state. */
public class ViewSwitch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private boolean status;
    private StatusResult statusResult;

    public ViewSwitch(Context context) {
        super(context);
        setOnClickListener(v -> {
            status = !status;
            invalidate();
            if (statusResult != null) {
                statusResult.x(status);
            }
        });
    }

    /**
     * Does not call the listener, so restoring a saved value does not trigger the callback.
     */
    public void setStatus(boolean status) {
        this.status = status;
        invalidate();
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatusResult(StatusResult statusResult) {
        this.statusResult = statusResult;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        // The pill is at most 1.65 times the height wide and is right-aligned; a 200 by 40 view
        // draws it from x 134 to 200, with a knob radius of 40/2 - 40/14, about 17.1.
        float w = Math.min(getWidth(), h * 1.65f);
        float left = getWidth() - w;
        rectF.set(left, 0, getWidth(), h);
        paint.setColor(status ? Color.parseColor("#34c759") : Color.parseColor("#e5e5ea"));
        canvas.drawRoundRect(rectF, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        float r = h / 2 - h / 14;
        canvas.drawCircle(status ? getWidth() - h / 2 : left + h / 2, h / 2, r, paint);
    }

    public interface StatusResult {
        void x(boolean status);
    }
}
