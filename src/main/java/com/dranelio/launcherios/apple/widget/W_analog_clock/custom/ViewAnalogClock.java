/*
 * Draws an analog clock as two stacked layers: a face bitmap built from an ItemWidgetAnalog and a
 * seconds-hand image turned by an animator from UtilsClock. setItemWidgetClock must run before
 * updateTime, screenOnOff, resetAnim or updateBmSec, since they read the item and the face view.
 * screenOnOff starts or cancels the animator, and updateTime redraws only the face.
 */
package com.dranelio.launcherios.apple.widget.W_analog_clock.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetAnalog;
import com.dranelio.launcherios.apple.widget.W_analog_clock.utils.AnalogClockUtils;
import com.dranelio.launcherios.apple.widget.W_clock.utils.UtilsClock;

public class ViewAnalogClock extends RelativeLayout {

    private ImageView imBg;
    private ItemWidgetAnalog itemWidgetAnalog;
    private final ImageView imSec;
    private final ObjectAnimator aRotate;

    public ViewAnalogClock(Context context) {
        super(context);

        imSec = new ImageView(context);
        // Added first, but the face is later inserted at index 0, so the seconds hand stays drawn
        // on top.
        addView(imSec, -1, -1);

        aRotate = UtilsClock.makeAnimSec(imSec);
    }

    public void setItemWidgetClock(ImageView imBg, ItemWidgetAnalog itemWidgetAnalog) {
        this.imBg = imBg;
        this.itemWidgetAnalog = itemWidgetAnalog;
        addView(imBg, 0, new LayoutParams(-1, -1));
        // Draws the face right away so the clock is not blank before the first update.
        updateTime();
    }

    public void updateTime() {
        Bitmap bitmap = AnalogClockUtils.getBmClock(getContext(), itemWidgetAnalog);
        imBg.setImageBitmap(bitmap);
    }

    public void screenOnOff(boolean isOn) {
        if (isOn) {
            // Keeps a running animator going instead of restarting it.
            if (aRotate.isRunning()) {
                return;
            }
            updateTime();
            // The hand is rebuilt in the item's other color, so color changes show when the
            // animator starts.
            imSec.setImageBitmap(AnalogClockUtils.bmSec(itemWidgetAnalog.getColorOther()));
            aRotate.start();
        } else {
            if (aRotate.isRunning()) {
                aRotate.cancel();
            }
        }
    }

    /**
     * Unlike screenOnOff, this cancels and restarts even a running animator, after refreshing the
     * hand bitmap.
     */
    public void resetAnim() {
        imSec.setImageBitmap(AnalogClockUtils.bmSec(itemWidgetAnalog.getColorOther()));
        if (aRotate.isRunning()) {
            aRotate.cancel();
        }
        aRotate.start();
    }
    public void updateBmSec(){
        // Swaps in a still hand bitmap without touching the animator's state.
        imSec.setImageBitmap(AnalogClockUtils.bmSecWithoutAnim(itemWidgetAnalog.getColorOther()));
    }
}
