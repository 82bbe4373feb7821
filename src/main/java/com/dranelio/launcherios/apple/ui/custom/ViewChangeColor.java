/*
 * Draws a filled circle in the label color with a soft gray shadow, starting from the color stored
 * in MyShare. setColor swaps the color and invalidates, so the next draw shows the new one.
 */
package com.dranelio.launcherios.apple.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class ViewChangeColor extends View {

    private final Paint paint;

    public ViewChangeColor(Context context) {
        super(context);
        int wScreen = getResources().getDisplayMetrics().widthPixels;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(MyShare.getColorLabel(context));
        paint.setShadowLayer((wScreen * 1.4f) / 100, 0, 0, Color.parseColor("#aaaaaa"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is a twenty-fifth of the screen width whatever the view's own size, so the
        // view has to be large enough to hold it.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, ((float) OtherUtils.getWidthScreen(getContext()) / 25), paint);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
