/*
 * Clock setting card for a four-city widget. A ViewFourCity grid is pinned to the bottom with the
 * cities header above it, and setViewWidget fills the grid from the widget's clock item. The grid
 * reports back through a callback: a pick request is forwarded to the host with this card, and a
 * new arrangement of cities is written into slots T1 to T4 before the widget's time is redrawn.
 */
package com.dranelio.launcherios.apple.widget.editwidget.edit;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetClock;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.widget.W_clock.item.ItemTimeShow;

public class ClockSettingWorld extends ClockSetting {
    private final ViewFourCity viewFourCity;

    public ClockSettingWorld(@NonNull Context context) {
        super(context);
        tvCity.setText(R.string.cities);
        tvContent.setText(R.string.content_setting_clock_1);

        int width = getResources().getDisplayMetrics().widthPixels;
        viewFourCity = new ViewFourCity(context);
        viewFourCity.setId(666);
        // The grid height is 49.5% of the screen width, 534 px at 1080 px. It has 41 px side
        // margins and a 47 px bottom margin.
        RelativeLayout.LayoutParams itemCityParams = new RelativeLayout.LayoutParams(-1, (int) (width * 49.5f / 100f));
        int marginH = (int) (width * 3.8f / 100f);
        itemCityParams.setMargins(marginH, 0, marginH, (int) (width * 4.4f / 100f));
        itemCityParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(viewFourCity, itemCityParams);

        RelativeLayout.LayoutParams tvCityParams = new RelativeLayout.LayoutParams(-2, -2);
        tvCityParams.addRule(RelativeLayout.ABOVE, viewFourCity.getId());
        tvCityParams.setMargins((int) (8.2f * width / 100f), 0, 0, (int) (width * 2.2f / 100f));
        rootLayout.addView(tvCity, tvCityParams);

        viewFourCity.setViewFourCitiesResult(new ViewFourCity.ViewFourCitiesResult() {
            @Override
            public void onPickCity() {
                onWidgetSetting.onPickCity(ClockSettingWorld.this);
            }

            @Override
            public void onCityChangeLoc(ItemTimeShow t1, ItemTimeShow t2, ItemTimeShow t3, ItemTimeShow t4) {
                ((ItemWidgetClock) viewWidget.getApps()).setT1(t1);
                ((ItemWidgetClock) viewWidget.getApps()).setT2(t2);
                ((ItemWidgetClock) viewWidget.getApps()).setT3(t3);
                ((ItemWidgetClock) viewWidget.getApps()).setT4(t4);
                // All four slots are set, t1 to t4 in order, before a single redraw. In this class
                // the item's cities change only here.
                ClockSettingWorld.this.viewWidget.updateTime();
            }
        });

    }

    @Override
    public void setViewWidget(ViewWidget viewWidget) {
        super.setViewWidget(viewWidget);
        setTitle(R.drawable.clock_icon, viewWidget.getApps().getLabel(), R.string.title_clock_1);
        // The widget's item must be an ItemWidgetClock, and the grid is filled from it.
        viewFourCity.setCities((ItemWidgetClock) viewWidget.getApps());
    }

    @Override
    public void updateCity(ItemTimeShow city) {
        super.updateCity(city);
        // This only hands the picked city to the grid. The item's slots are written in
        // onCityChangeLoc, not here.
        viewFourCity.updateTime(city);
    }
}
