/*
 * Weather widget cell that adds a ViewWeather sized from the item behind the cell's other views,
 * and refreshes it and the ad check when the screen turns on.
 */
package com.dranelio.launcherios.apple.view.page.app;

import android.content.Context;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.itemapp.BaseItem;
import com.dranelio.launcherios.apple.widget.W_weather.custom.ViewWeather;

public class ViewWidgetWeather extends ViewWidgetAds {

    private ViewWeather viewWeather;

    public ViewWidgetWeather(Context context) {
        super(context);
    }

    @Override
    public void setApps(BaseItem apps) {
        super.setApps(apps);
        viewWeather = new ViewWeather(getContext());
        // Size comes from the item's size code, with imIcon passed as reference.
        viewWeather.setSize(imIcon, apps.getSizeView());
        rlView.addView(viewWeather, 0, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        checkAds();
    }

    @Override
    public void screenTurnOn() {
        super.screenTurnOn();
        // Refreshes the weather each time the screen comes back on.
        if (viewWeather != null) viewWeather.update();
        checkAds();
    }

    @Override
    public void screenOnOff(boolean isScreenOn) {
        super.screenOnOff(isScreenOn);
        if (viewWeather != null) viewWeather.screenOnOff(isScreenOn);
    }
}
