/*
 * Clock widget cell that picks one of three clock views from the item's style, sizes it from
 * screen width, and forwards screen state and time ticks to it.
 */
package com.dranelio.launcherios.apple.view.page.app;

import android.content.Context;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.itemapp.BaseItem;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetClock;
import com.dranelio.launcherios.apple.widget.W_clock.custom.BaseViewClock;
import com.dranelio.launcherios.apple.widget.W_clock.custom.ViewClockCity;
import com.dranelio.launcherios.apple.widget.W_clock.custom.ViewClockWorld;
import com.dranelio.launcherios.apple.widget.W_clock.custom.ViewClockWorldHor;

public class ViewWidgetClock extends ViewWidget {

    private BaseViewClock viewClock;

    public ViewWidgetClock(Context context) {
        super(context);
    }

    @Override
    public void setApps(BaseItem apps) {
        super.setApps(apps);
        ItemWidgetClock itemWidgetClock = (ItemWidgetClock) apps;
        int widthItem = getResources().getDisplayMetrics().widthPixels;
        // 39.4% of screen width, square: 1080 px gives (int) 425.52 = 425.
        int w = (int) (((float) widthItem * 39.4f) / 100f);
        int h = w;
        if (itemWidgetClock.getStyle() == 0) {
            viewClock = new ViewClockCity(getContext());
        } else if (itemWidgetClock.getStyle() == 1) {
            viewClock = new ViewClockWorld(getContext());
        } else {
            // Any style other than 0 or 1 uses the wide layout.
            viewClock = new ViewClockWorldHor(getContext());
            w = (int) (((float) widthItem * 85.2f) / 100f);
            // 78:36 aspect: 1080 px gives w = 920 and h = 920*36/78 = 424, close to the square
            // height.
            h = w * 36 / 78;
        }
        viewClock.setSize(imIcon, w, h);
        viewClock.setItemWidgetClock(itemWidgetClock);
        cv.addView(viewClock, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BaseViewClock getViewClock() {
        return viewClock;
    }

    @Override
    public void screenOnOff(boolean isScreenOn) {
        super.screenOnOff(isScreenOn);
        if (viewClock != null) viewClock.screenOnOff(isScreenOn);
    }

    @Override
    public void updateTime() {
        super.updateTime();
        // Ticks are skipped while screenOn is false.
        if (viewClock != null && screenOn) viewClock.updateTime();
    }
}
