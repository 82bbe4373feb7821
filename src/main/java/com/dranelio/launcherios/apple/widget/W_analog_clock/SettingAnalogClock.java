/*
 * Prepares the add-widget panel for the launcher's own analog clock. The constructor shows only
 * the first preview card, hides the page dots, and builds a 2x2 ItemWidgetAnalog with a fixed font
 * and five colors. A ViewAnalogClock drawing that item fills the card, and its seconds animation
 * starts at once. hideView stops the animation and updateWidget redraws the clock face.
 */
package com.dranelio.launcherios.apple.widget.W_analog_clock;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetAnalog;
import com.dranelio.launcherios.apple.widget.W_analog_clock.custom.ViewAnalogClock;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

public class SettingAnalogClock extends BaseSettingWidget {

    private final ViewAnalogClock viewAnalogClock;

    public SettingAnalogClock(Context context) {
        super(context);
        setApp(getResources().getString(R.string.analog_clock), R.drawable.sel_add_widget_org_red);
        imIcon.setImageResource(R.drawable.icon_app_launcher);
        setTextWidget(new int[]{R.string.analog_clock}, new int[]{R.string.analog_clock_content});
        // Only one style exists, so the second and third cards and the page indicator are hidden.
        getCv(1).setVisibility(GONE);
        getCv(2).setVisibility(GONE);
        viewDotPager.setVisibility(GONE);

        itemWidget = new ItemWidgetAnalog(2, 2, context.getString(R.string.analog_clock));
        ((ItemWidgetAnalog) itemWidget).setFont("f86.ttf");
        ((ItemWidgetAnalog) itemWidget).setColor1(Color.parseColor("#d99ec9"));
        ((ItemWidgetAnalog) itemWidget).setColor2(Color.WHITE);
        ((ItemWidgetAnalog) itemWidget).setColor3(Color.parseColor("#f6f0c4"));
        ((ItemWidgetAnalog) itemWidget).setColorText(Color.WHITE);
        ((ItemWidgetAnalog) itemWidget).setColorOther(Color.parseColor("#fc8884"));

        viewAnalogClock = new ViewAnalogClock(context);
        // A fresh ImageView serves as the face layer; the item must be set before the clock can
        // draw.
        viewAnalogClock.setItemWidgetClock(new ImageView(getContext()), (ItemWidgetAnalog) itemWidget);
        getCv(0).addView(viewAnalogClock, -1, -1);

        // Starts the seconds hand immediately because the panel is visible as soon as it is built.
        viewAnalogClock.screenOnOff(true);
    }


    @Override
    public void hideView(boolean showApp) {
        super.hideView(showApp);
        // Cancels the seconds animator so it does not keep running while the panel is hidden.
        viewAnalogClock.screenOnOff(false);
    }

    @Override
    public void updateWidget() {
        viewAnalogClock.updateTime();
    }
}
