/*
 * Analog clock widget: a ViewAnalogClock drawn inside the card, given imIcon and the item's
 * settings. Screen on/off calls go to the clock, and time ticks reach it only while the screen is
 * on. updateData redraws after settings change and sets the card shadow again.
 */
package com.dranelio.launcherios.apple.view.page.app;

import android.content.Context;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.itemapp.BaseItem;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetAnalog;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.W_analog_clock.custom.ViewAnalogClock;

public class ViewWidgetAnalogClock extends ViewWidgetAds {

    private ViewAnalogClock viewAnalogClock;

    public ViewWidgetAnalogClock(Context context) {
        super(context);
    }

    @Override
    public void setApps(BaseItem apps) {
        super.setApps(apps);
        // The cast requires an ItemWidgetAnalog item.
        ItemWidgetAnalog analog = (ItemWidgetAnalog) apps;
        viewAnalogClock = new ViewAnalogClock(getContext());
        viewAnalogClock.setItemWidgetClock(imIcon, analog);
        rlView.addView(viewAnalogClock, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The shadow is shown only for faces that are not circular and have a style other than 13
        // or 14; integer division gives 32 px at 1080.
        if (!analog.isCircle() && analog.getStyle() != 13 && analog.getStyle() != 14) {
            cv.setCardElevation(getResources().getDisplayMetrics().widthPixels * 3 / 100);
        } else {
            cv.setCardElevation(0);
        }
    }

    @Override
    public void screenOnOff(boolean isScreenOn) {
        super.screenOnOff(isScreenOn);
        // viewAnalogClock exists only after setApps, so this needs setApps first.
        viewAnalogClock.screenOnOff(isScreenOn);
    }

    @Override
    public void screenTurnOn() {
        super.screenTurnOn();
        // The ads notice is checked again each time the screen comes on.
        checkAds();
    }

    @Override
    public void updateTime() {
        super.updateTime();
        if (screenOn) viewAnalogClock.updateTime();
    }

    public void updateData() {
        viewAnalogClock.updateTime();
        // Redraws the time, resets the clock's animation, then sets the shadow, which here also
        // requires that none of the three colours passes checkTran.
        viewAnalogClock.resetAnim();
        updateBg((ItemWidgetAnalog) apps);
    }

    private void updateBg(final ItemWidgetAnalog analog) {
        if (!analog.isCircle() && analog.getStyle() != 13 && analog.getStyle() != 14 &&
                !OtherUtils.checkTran(analog.getColor1()) &&
                !OtherUtils.checkTran(analog.getColor2()) &&
                !OtherUtils.checkTran(analog.getColor3())) {
            cv.setCardElevation(((float) (getResources().getDisplayMetrics().widthPixels) * 3f) / 100f);
        } else {
            cv.setCardElevation(0);
        }
    }
}
