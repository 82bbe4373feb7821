/*
 * Shows one clock face: a background bitmap drawn from the bound ItemWidgetClock, under a single
 * bmSec overlay that an animator rotates. screenOnOff starts or cancels that animator and redraws
 * both images when turning on.
 */
package com.dranelio.launcherios.apple.widget.W_clock.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.ImageView;

import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetClock;
import com.dranelio.launcherios.apple.widget.W_clock.utils.UtilsClock;

public class ViewClockCity extends BaseViewClock {
    private final ObjectAnimator aRotate;
    private final ImageView      imSec;

    public ViewClockCity(Context context) {
        super(context);

        imSec = new ImageView(context);
        addView(imSec, -1, -1);

        aRotate = UtilsClock.makeAnimSec(imSec);
    }

    @Override
    public void setItemWidgetClock(ItemWidgetClock itemWidgetClock) {
        super.setItemWidgetClock(itemWidgetClock);
        // The height argument is width × 100 / 709.2, so a 453 px view gets about 63.9.
        imBg.setImageBitmap(UtilsClock.bmBgClock(getContext(), width, width * 100 / 709.2f, true, true, true, itemWidgetClock.getT1()));
    }

    @Override
    public void setSize(ImageView view, int w, int h) {
        super.setSize(view, w, h);
//        init icon sec
        imSec.setImageBitmap(UtilsClock.bmSec(w));
        // The animator starts as soon as the overlay exists, before any screenOnOff call.
        aRotate.start();
    }

    @Override
    public void updateTime() {
        // imBg stays null and width stays 0 until setSize runs, so nothing is drawn before then.
        if (imBg != null && width > 0)
            imBg.setImageBitmap(UtilsClock.bmBgClock(getContext(), width, width * 100 / 709.2f, true, true, true, itemWidgetClock.getT1()));
    }

    @Override
    public void screenOnOff(boolean on) {
        if (imBg != null && width > 0) {
            if (on) {
                // If the animator is already running, turning on changes nothing, so the bitmaps
                // are not rebuilt and the animation does not restart.
                if (aRotate.isRunning()) return;
                imBg.setImageBitmap(UtilsClock.bmBgClock(getContext(), width, width * 100 / 709.2f, true, true, true, itemWidgetClock.getT1()));
                imSec.setImageBitmap(UtilsClock.bmSec(width));
                aRotate.start();
            } else {
                // Turning off only cancels the animator; the current bitmaps stay in place.
                if (aRotate.isRunning()) aRotate.cancel();
            }
        }

    }
}
