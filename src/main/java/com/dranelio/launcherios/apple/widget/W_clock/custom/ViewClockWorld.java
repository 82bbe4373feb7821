/*
 * Draws a square world-clock face and splits it into four quadrants around an invisible centred
 * anchor. Each quadrant gets its own bmSec overlay and animator. setSize must run first: it
 * creates the overlays and sets the width that setItemWidgetClock and updateTime draw with. The
 * four animators are started and cancelled together.
 */
package com.dranelio.launcherios.apple.widget.W_clock.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetClock;
import com.dranelio.launcherios.apple.widget.W_clock.utils.UtilsClock;

public class ViewClockWorld extends BaseViewClock {

    private ImageView imSec1;
    private ImageView imSec2;
    private ImageView imSec3;
    private ImageView imSec4;
    private ObjectAnimator aRotate1;
    private ObjectAnimator aRotate2;
    private ObjectAnimator aRotate3;
    private ObjectAnimator aRotate4;

    public ViewClockWorld(Context context) {
        super(context);

        // This 1×1 view with id 1212 sits at the exact centre. The overlay rules ABOVE, BELOW,
        // START_OF and END_OF refer to it, which splits the view into four quadrants.
        View imTransparent = new View(context);
        imTransparent.setId(1212);
        LayoutParams lpIcon = new LayoutParams(1, 1);
        lpIcon.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(imTransparent, lpIcon);
    }

    @Override
    public void setItemWidgetClock(ItemWidgetClock itemWidgetClock) {
        // This sets the field directly instead of calling super; the effect matches the base
        // setter, plus a redraw of the square background.
        this.itemWidgetClock = itemWidgetClock;
        imBg.setImageBitmap(UtilsClock.bmBgWorldClockSqu(getContext(), width, itemWidgetClock));
    }

    @Override
    public void setSize(ImageView view, int w, int h) {
        super.setSize(view, w, h);

//        init icon sec
        int p = w / 2;
        int m = w / 20;
        // p is half the width and m a twentieth of it, so the overlay bitmap is p − m. For w =
        // 453, p = 226 and m = 22, giving 204 px. One bitmap is shared by all four overlays.
        Bitmap bmSec = UtilsClock.bmSec(p - m);
        imSec1 = new ImageView(getContext());
        imSec1.setImageBitmap(bmSec);
        LayoutParams lpSec1 = new LayoutParams(-1, -1);
        // The top-left quadrant takes the left and top margin m. The other three mirror this by
        // flipping the rules and margins.
        lpSec1.addRule(RelativeLayout.ABOVE, 1212);
        lpSec1.addRule(RelativeLayout.START_OF, 1212);
        lpSec1.setMargins(m, m, 0, 0);
        addView(imSec1, lpSec1);

        imSec2 = new ImageView(getContext());
        imSec2.setImageBitmap(bmSec);
        LayoutParams lpSec2 = new LayoutParams(-1, -1);
        lpSec2.addRule(RelativeLayout.ABOVE, 1212);
        lpSec2.addRule(RelativeLayout.END_OF, 1212);
        lpSec2.setMargins(0, m, m, 0);
        addView(imSec2, lpSec2);

        imSec3 = new ImageView(getContext());
        imSec3.setImageBitmap(bmSec);
        LayoutParams lpSec3 = new LayoutParams(-1, -1);
        lpSec3.addRule(RelativeLayout.BELOW, 1212);
        lpSec3.addRule(RelativeLayout.START_OF, 1212);
        lpSec3.setMargins(m, 0, 0, m);
        addView(imSec3, lpSec3);

        imSec4 = new ImageView(getContext());
        imSec4.setImageBitmap(bmSec);
        LayoutParams lpSec4 = new LayoutParams(-1, -1);
        lpSec4.addRule(RelativeLayout.BELOW, 1212);
        lpSec4.addRule(RelativeLayout.END_OF, 1212);
        lpSec4.setMargins(0, 0, m, m);
        addView(imSec4, lpSec4);
        // Each overlay gets its own animator, so all four rotate independently but start together.
        aRotate1 = UtilsClock.makeAnimSec(imSec1);
        aRotate2 = UtilsClock.makeAnimSec(imSec2);
        aRotate3 = UtilsClock.makeAnimSec(imSec3);
        aRotate4 = UtilsClock.makeAnimSec(imSec4);

        aRotate1.start();
        aRotate2.start();
        aRotate3.start();
        aRotate4.start();
    }

    @Override
    public void updateTime() {
        if (imBg != null && width > 0)
            imBg.setImageBitmap(UtilsClock.bmBgWorldClockSqu(getContext(), width, itemWidgetClock));
    }


    @Override
    public void screenOnOff(boolean on) {
        if (imBg != null && width > 0) {
            if (on) {
                // Only aRotate1 is checked, because the four are always started and cancelled as a
                // group, so its state stands for all of them.
                if (aRotate1.isRunning()) return;
                imBg.setImageBitmap(UtilsClock.bmBgWorldClockSqu(getContext(), width, itemWidgetClock));
                imSec1.setImageBitmap(UtilsClock.bmSec(width));
                imSec2.setImageBitmap(UtilsClock.bmSec(width));
                imSec3.setImageBitmap(UtilsClock.bmSec(width));
                imSec4.setImageBitmap(UtilsClock.bmSec(width));
                aRotate1.start();
                aRotate2.start();
                aRotate3.start();
                aRotate4.start();
            } else {
                // All four are cancelled only when aRotate1 is running, which matches how they are
                // started together.
                if (aRotate1.isRunning()){
                    aRotate1.cancel();
                    aRotate2.cancel();
                    aRotate3.cancel();
                    aRotate4.cancel();
                }
            }
        }
    }
}
