/*
 * Clock setting card for a single-city widget. It shows the current city as a rounded, tappable
 * pill near the bottom, with the city header above it. A tap asks the host, through
 * onWidgetSetting, to pick a city. updateCity then relabels the pill, stores the city as the
 * widget's first slot and refreshes the widget's time display.
 */
package com.dranelio.launcherios.apple.widget.editwidget.edit;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetClock;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.widget.W_clock.item.ItemTimeShow;

public class ClockSettingCity extends ClockSetting {
    private final TextM tvNameCity;

    public ClockSettingCity(@NonNull Context context) {
        super(context);
        tvCity.setText(R.string.city);
        tvContent.setText(R.string.content_setting_clock);

        int width = getResources().getDisplayMetrics().widthPixels;
        tvNameCity = new TextM(context);
        tvNameCity.setId(665);
        tvNameCity.setTextColor(Color.parseColor("#e6a651"));
        tvNameCity.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 4f / 100);
        tvNameCity.setGravity(Gravity.CENTER_VERTICAL);
        tvNameCity.setSingleLine();
        int paddingH = (int) (width * 4.4f / 100);
        tvNameCity.setPadding(paddingH, 0, paddingH, 0);

        // The pill's height equals this radius: 133 px at 1080 px width. Its bottom margin of
        // 41.6% adds 449 px below it.
        float radius = width * 12.4f / 100;
        tvNameCity.setBackground(OtherUtils.bgIcon(Color.parseColor("#2c2c2e"), radius));
        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(-1, (int) radius);
        int paddingTvCityH = (int) (width * 3.8f / 100f);
        tvParams.setMargins(paddingTvCityH, 0, paddingTvCityH, (int) (41.6f * width / 100f));
        tvParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(tvNameCity, tvParams);

        tvNameCity.setOnClickListener(this::onCityClick);

        // tvCity is anchored ABOVE the pill, and that in turn gives ClockSetting's tvContent its
        // lower bound.
        RelativeLayout.LayoutParams tvCityParams = new RelativeLayout.LayoutParams(-2, -2);
        tvCityParams.addRule(RelativeLayout.ABOVE, tvNameCity.getId());
        tvCityParams.setMargins((int) (8.2f * width / 100f), 0, 0, (int) (width * 2.2f / 100f));
        rootLayout.addView(tvCity, tvCityParams);

    }

    /**
     * onWidgetSetting is read here, so setOnWidgetSetting must have run first.
     */
    public void onCityClick(View view) {
        onWidgetSetting.onPickCity(this);
    }

    @Override
    public void setViewWidget(ViewWidget viewWidget) {
        super.setViewWidget(viewWidget);
        // This assumes the widget's item is an ItemWidgetClock. The pill shows that item's first
        // slot as "shortname, nameCountry".
        setTitle(R.drawable.clock_icon, viewWidget.getApps().getLabel(), R.string.title_clock);
        setNameCity(((ItemWidgetClock) viewWidget.getApps()).getT1().shortname + ", " +
                ((ItemWidgetClock) viewWidget.getApps()).getT1().nameCountry);
    }

    private void setNameCity(String city) {
        tvNameCity.setText(city);
    }

    @Override
    public void updateCity(ItemTimeShow city) {
        super.updateCity(city);
        // The label comes first, then the city is written into slot one, so the updateTime call
        // right after redraws from the new value.
        setNameCity(city.shortname + ", " + city.nameCountry);
        ((ItemWidgetClock) viewWidget.getApps()).setT1(city);
        this.viewWidget.updateTime();
    }
}
