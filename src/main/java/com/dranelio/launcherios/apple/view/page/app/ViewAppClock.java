/*
 * Shows the clock app's icon as a drawn dial with a separate second-hand image that turns once a
 * minute on top of it. setApps builds the hand overlay, its pivot and the animator only the first
 * time an ItemApplication is bound to an empty view; any other call removes an existing overlay
 * and falls back to ViewApp. screenOnOff stops and restarts the turning, and each repeat redraws
 * the dial. changeSizeIcon rebuilds the hand and pivot for a new size. getDrawableIm flattens both
 * layers into one still drawable.
 */
package com.dranelio.launcherios.apple.view.page.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.itemapp.BaseItem;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.utils.FastBitmapDrawable;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.W_clock.utils.UtilsClock;

public class ViewAppClock extends ViewApp {

    private ImageView vSec;
    private ObjectAnimator aRotate;

    public ViewAppClock(Context context) {
        super(context);
    }

    @Override
    public void setApps(BaseItem apps) {
        if (this.apps == null && apps instanceof ItemApplication) {
            // Icon side in pixels is the stored size taken as a percent of screen width; for
            // example 15 on a 1080 px screen gives 162 px.
            final int iconSize = (int) (((float) getResources().getDisplayMetrics().widthPixels * (float) MyShare.getIconSize(getContext())) / 100f);
            vSec = new ImageView(getContext());
            // The pivot is the centre of the icon square, so the hand turns about the dial centre;
            // 162 px gives 81.
            final float pivotV = (float) iconSize / 2f;
            vSec.setPivotX(pivotV);
            vSec.setPivotY(pivotV);
            // MATCH_PARENT alone would fill the whole cell; the four align rules then pin the hand
            // to imIcon's bounds so it lies exactly over the dial.
            LayoutParams lpVSec = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lpVSec.addRule(RelativeLayout.ALIGN_LEFT, imIcon.getId());
            lpVSec.addRule(RelativeLayout.ALIGN_TOP, imIcon.getId());
            lpVSec.addRule(RelativeLayout.ALIGN_RIGHT, imIcon.getId());
            lpVSec.addRule(RelativeLayout.ALIGN_BOTTOM, imIcon.getId());
            // addView throws if the view already has a parent, so it is detached first.
            OtherUtils.customRemoveView(vSec);
            addView(vSec, lpVSec);

            this.apps = apps;
            tvLabel.setText(apps.getLabel());

            // The third argument scales with the icon at 42/180 of its side, for example 37.8 for
            // 162 px.
            imIcon.setImageBitmap(UtilsClock.bmBgClock(getContext(), iconSize, ((float) iconSize * 42f) / 180f));
            vSec.setImageBitmap(UtilsClock.bmSec(iconSize));
            aRotate = ObjectAnimator.ofPropertyValuesHolder(vSec, PropertyValuesHolder.ofFloat(View.ROTATION, 0f, 360f));
            // One full turn every 60000 ms is 6 degrees per second, repeated with no end.
            aRotate.setDuration(60000);
            aRotate.setRepeatCount(ObjectAnimator.INFINITE);
            aRotate.setRepeatMode(ObjectAnimator.INFINITE);
            // The dial is redrawn once per cycle, that is once a minute, and again when the
            // animation ends; on Android, cancel() also reaches onAnimationEnd.
            aRotate.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    imIcon.setImageBitmap(UtilsClock.bmBgClock(getContext(), iconSize, ((float) iconSize * 42f) / 180f));
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    imIcon.setImageBitmap(UtilsClock.bmBgClock(getContext(), iconSize, ((float) iconSize * 42f) / 180f));
                }
            });
            // Linear interpolation keeps the angular speed constant, so the hand does not ease in
            // or out.
            aRotate.setInterpolator(new LinearInterpolator());
            aRotate.start();
        } else {
            // Only a view that built the overlay earlier has it as a child; its animator is
            // stopped and nulled so screenOnOff and changeSizeIcon skip it, and the hand is
            // removed.
            if (indexOfChild(vSec) != -1) {
                aRotate.cancel();
                aRotate = null;
                removeView(vSec);
            }

            super.setApps(apps);
        }
    }

    @Override
    public void screenOnOff(boolean isScreenOn) {
        if (apps instanceof ItemApplication) {
            if (isScreenOn) {
                // Resumes only an idle animator, after redrawing the dial and hand for the current
                // time; start() begins again from 0 degrees.
                if (aRotate != null && !aRotate.isRunning()) {
                    int iconSize = (int) (((float) getResources().getDisplayMetrics().widthPixels * (float) MyShare.getIconSize(getContext())) / 100f);
                    imIcon.setImageBitmap(UtilsClock.bmBgClock(getContext(), iconSize, ((float) iconSize * 42f) / 180f));
                    if (indexOfChild(vSec) != -1) vSec.setImageBitmap(UtilsClock.bmSec(iconSize));
                    aRotate.start();
                }
            } else {
                // Cancelling also fires the end listener, which redraws the dial once more.
                if (aRotate != null && aRotate.isRunning()) {
                    aRotate.cancel();
                }
            }
        }
    }

    @Override
    public void updateTime() {
        if (apps instanceof ItemApplication) {
            // The size here is fixed at 15 percent of screen width, not the stored icon size used
            // in setApps.
            int iconSize = getResources().getDisplayMetrics().widthPixels * 15 / 100;
            imIcon.setImageBitmap(UtilsClock.bmBgClock(getContext(), iconSize, ((float) iconSize * 42f) / 180f));
        }
    }

    @Override
    public Drawable getDrawableIm() {
        // Draws the hand bitmap at the origin onto a fresh dial bitmap, giving both layers with
        // the hand at rotation 0, at the fixed 15 percent size.
        int sizeIcon = getResources().getDisplayMetrics().widthPixels * 15 / 100;
        Bitmap bmFinal = UtilsClock.bmBgClock(getContext(), sizeIcon, ((float) sizeIcon * 42f) / 180f);
        Canvas canvas = new Canvas(bmFinal);
        Bitmap bmSec = UtilsClock.bmSec(sizeIcon);
        canvas.drawBitmap(bmSec, 0f, 0f, null);
        return new FastBitmapDrawable(bmFinal);
    }

    @Override
    public void changeSizeIcon(float size) {
        super.changeSizeIcon(size);
        // A null animator means the overlay was never built or has been removed, so there is
        // nothing to resize.
        if (aRotate == null) return;
        // The animator is only cancelled here; a later screenOnOff(true) starts it again.
        if (aRotate.isRunning()) aRotate.cancel();
        // The align rules are applied again and the params reassigned so the next layout pass
        // follows the resized imIcon.
        LayoutParams lpVSec = (LayoutParams) vSec.getLayoutParams();
        lpVSec.addRule(RelativeLayout.ALIGN_LEFT, imIcon.getId());
        lpVSec.addRule(RelativeLayout.ALIGN_TOP, imIcon.getId());
        lpVSec.addRule(RelativeLayout.ALIGN_RIGHT, imIcon.getId());
        lpVSec.addRule(RelativeLayout.ALIGN_BOTTOM, imIcon.getId());
        vSec.setLayoutParams(lpVSec);

        // size is a percent of screen width, as MyShare's value is in setApps; 20 on 1080 px gives
        // 216 px and a pivot of 108.
        int iconSize = (int) (((float) getResources().getDisplayMetrics().widthPixels * size) / 100f);
        final float pivotV = (float) iconSize / 2f;
        vSec.setPivotX(pivotV);
        vSec.setPivotY(pivotV);

        vSec.setImageBitmap(UtilsClock.bmSec(iconSize));
    }
}
