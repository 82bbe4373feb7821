/*
 * Runs a full-screen overlay that flips a widget into a settings panel and back. setData must be
 * called first, since showView, hideView and onHideEnd read viewOrg, vBlur and onWidgetChange.
 * showView records the widget's position and size in loc and sizeWG and picks a panel type. It
 * then animates the widget and the panel in opposite rotations, so they look like one card turning
 * over. hideView reverses this with the same recorded values, and onHideEnd detaches the overlay
 * and reports that editing has ended.
 */
package com.dranelio.launcherios.apple.widget.editwidget.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.custom.MyViewBlur;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetPhoto;
import com.dranelio.launcherios.apple.view.ViewOrg;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetBitmap;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetClock;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetContact;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetWeather;
import com.dranelio.launcherios.apple.widget.W_clock.custom.ViewClockCity;

@SuppressLint("ViewConstructor")
public class ViewEditWidget extends RelativeLayout {
    private static final int DUR = 600;
    private final View vBg;
    /**
     * The panel side is 87.8% of the screen width, which is 948 px on a 1080 px screen.
     */
    private final int size = (int) (getResources().getDisplayMetrics().widthPixels * 87.8f / 100);
    private ViewWidget viewWidget;
    private final int[] sizeWG = new int[2];
    private final int[] loc = new int[2];
    private ViewOrg viewOrg;
    private MyViewBlur vBlur;
    private OnWidgetSetting onWidgetChange;

    private BaseSetting baseSetting;

    public ViewEditWidget(Context context) {
        super(context);
        vBg = new View(context);
        vBg.setBackgroundColor(Color.parseColor("#60000000"));
        vBg.setAlpha(0);
        addView(vBg, -1, -1);
        // Taps that reach the overlay itself, outside the panel, close the editor.
        setOnClickListener(this::onBgClick);
    }

    public void onBgClick(View view) {
        hideView();
    }

    public void setData(ViewOrg viewOrg, MyViewBlur vBlur, OnWidgetSetting onWidgetChange) {
        this.viewOrg = viewOrg;
        this.vBlur = vBlur;
        this.onWidgetChange = onWidgetChange;
    }

    public void showView(ViewWidget viewWidget) {
        this.viewWidget = viewWidget;
        viewWidget.onCancelAnim();
        // loc and sizeWG are kept for hideView, so the panel can shrink back to the same spot.
        viewWidget.getLocIm(loc);
        viewWidget.getSizeCv(sizeWG);
        int height = viewOrg.getHeight();
        int width = getResources().getDisplayMetrics().widthPixels;
        makeViewSetting(viewWidget);
        baseSetting.setViewWidget(viewWidget);
        addView(baseSetting, size, size);
        // With the pivot at the center, the start translation loc - (size - sizeWG)/2 puts the
        // panel's center on the widget's center. For loc 100, widget width 400 and size 948, the
        // translation is -174, and the center lands at -174 + 474 = 300 = 100 + 200.
        baseSetting.setPivotX(size / 2);
        baseSetting.setPivotY(size / 2);
        baseSetting.setScaleX(sizeWG[0] / size);
        baseSetting.setScaleY(sizeWG[1] / size);
        baseSetting.setTranslationX(loc[0] - (size - sizeWG[0]) / 2);
        baseSetting.setTranslationY(loc[1] - (size - sizeWG[1]) / 2);
        // The panel starts turned to -180 and invisible, while the widget turns to 180 and fades
        // out. Both run for DUR ms, so the two halves of the flip cross midway.
        baseSetting.setRotationY(-180);
        baseSetting.setAlpha(0);
        viewWidget.animate().translationX((width - viewWidget.getWidth() / 2) / 2)
                .translationY((height - viewWidget.getHeight() / 2) / 2)
                .rotationY(180).alpha(0)
                .setDuration(DUR)
                .scaleX(size / sizeWG[0]).scaleY(size / sizeWG[0])
                .setInterpolator(new DecelerateInterpolator(1.5f)).start();
        // Centers the panel, for example (1080 - 948) / 2 = 66 px from the left on a 1080 px
        // screen.
        baseSetting.animate()
                .translationX((width - size) / 2).translationY((height - size) / 2)
                .rotationY(0).scaleX(1).scaleY(1).alpha(1f)
                .setDuration(DUR)
                .setInterpolator(new DecelerateInterpolator(1.5f)).start();
        // The blur layer is used only when viewOrg reports a page other than 0. In that case it is
        // made visible if it was gone and faded in from zero.
        if (viewOrg.getPageShowReal() != 0) {
            if (vBlur.getVisibility() == View.GONE) {
                vBlur.setVisibility(View.VISIBLE);
            }
            vBlur.setAlpha(0);
            vBlur.animate().alpha(1).setDuration(DUR).start();
        }
        vBg.animate().alpha(1).setDuration(DUR).start();
    }

    public void hideView() {
        // Called before the animations, so the panel pushes its pending changes into the widget as
        // the widget turns back.
        baseSetting.onClose();
        vBg.animate().alpha(0).setDuration(DUR).start();
        if (viewOrg.getPageShowReal() != 0) {
            vBlur.animate().alpha(0).setDuration(DUR).start();
        }
        // The widget returns to its own stored translation rather than to loc. The panel shrinks
        // back to the recorded spot, and onHideEnd runs only after its animation finishes.
        viewWidget.animate()
                .translationX(viewWidget.getTranX()).translationY(viewWidget.getTranY())
                .scaleX(1).scaleY(1).rotationY(0).alpha(1).setDuration(DUR)
                .setInterpolator(new DecelerateInterpolator(1.5f)).start();
        baseSetting.animate()
                .translationX(loc[0] - (size - sizeWG[0]) / 2).translationY(loc[1] - (size - sizeWG[1]) / 2)
                .rotationY(-180).scaleX(sizeWG[0] / size)
                .scaleY(sizeWG[1] / size).alpha(0)
                .setDuration(DUR)
                .withEndAction(this::onHideEnd)
                .setInterpolator(new DecelerateInterpolator(1.5f)).start();
    }

    public void onHideEnd() {
        // Each removal is guarded, so a repeated call finds nothing to remove and does not fail.
        if (viewOrg.getRlAll().indexOfChild(this) != -1) {
            viewOrg.getRlAll().removeView(this);
        }
        onWidgetChange.onEndEdit();
        if (viewOrg.getPageShowReal() != 0) {
            // Matches showView: the blur is hidden only under the same page condition that made it
            // visible.
            vBlur.setVisibility(View.GONE);
        }
        if (indexOfChild(baseSetting) != -1) {
            removeView(baseSetting);
        }
    }

    /**
     * Chooses the panel from the widget's class. Clock widgets get a panel by the kind of clock
     * they show, and bitmap widgets get a PhotoSetting only when their item is an ItemWidgetPhoto.
     * Weather and contact widgets get their own panels, and every other widget gets SystemSetting.
     */
    private void makeViewSetting(ViewWidget viewWidget) {
        if (viewWidget instanceof ViewWidgetClock) {
            boolean isCity = ((ViewWidgetClock) viewWidget).getViewClock() instanceof ViewClockCity;
            if (isCity) {
                baseSetting = new ClockSettingCity(getContext());
            } else {
                baseSetting = new ClockSettingWorld(getContext());
            }
        }
        else if(viewWidget instanceof ViewWidgetBitmap){
            if(viewWidget.getApps() instanceof ItemWidgetPhoto){
                baseSetting = new PhotoSetting(getContext());
            }
        }
        else if(viewWidget instanceof ViewWidgetWeather){
            baseSetting = new WeatherSetting(getContext());
        }
        else if(viewWidget instanceof ViewWidgetContact){
            baseSetting = new ContactSetting(getContext());
        }
        else{
            baseSetting = new SystemSetting(getContext());
        }
        // The chosen panel receives the same viewOrg and callback whatever its type.
        baseSetting.setOnWidgetSetting(viewOrg, onWidgetChange);
    }
}
