/*
 * Builds a settings panel that previews three clock layouts (city, square world and horizontal
 * world), each sized as a share of the screen width and placed into containers 0, 1 and 2 from
 * getCv. All three previews are bound to one shared ItemWidgetClock. When action is called with
 * setting true, the current pageShow is written into that object as its style. hideView cancels
 * the running overlay animators of all three previews.
 */
package com.dranelio.launcherios.apple.widget.W_clock;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetClock;
import com.dranelio.launcherios.apple.widget.W_clock.custom.ViewClockCity;
import com.dranelio.launcherios.apple.widget.W_clock.custom.ViewClockWorld;
import com.dranelio.launcherios.apple.widget.W_clock.custom.ViewClockWorldHor;
import com.dranelio.launcherios.apple.widget.W_clock.utils.UtilsClock;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

public class SettingClock extends BaseSettingWidget {
    private final ViewClockWorld    viewClockWorld;
    private final ViewClockCity     viewClockCity;
    private final ViewClockWorldHor viewClockWorldHor;

    public SettingClock(Context context) {
        super(context);

        setApp(getResources().getString(R.string.clock), R.drawable.sel_add_widget_org);

        int sizeView = getResources().getDisplayMetrics().widthPixels;
        // The icon is 15% of the screen width and its height factor is 42/180 of that; on a 1080
        // px screen this gives 162 and 37.8f.
        int imSize = sizeView * 15 / 100;
        imIcon.setImageBitmap(UtilsClock.bmBgClock(context, imSize, imSize * 42f / 180f));

        setTextWidget(new int[]{R.string.title_clock, R.string.title_clock_1, R.string.title_clock_1,},
                new int[]{R.string.content_clock, R.string.content_clock_1, R.string.content_clock_1});

//        clock

        itemWidget = new ItemWidgetClock(2, 2, context.getString(R.string.clock));
        // itemWidget has to exist before the previews are built, because each one is handed the
        // same instance below.
        setupForClock();

//        clock city
        viewClockCity = new ViewClockCity(context);
        // Both square previews are 42% of the screen width; 1080 × 42 / 100 gives 453 px.
        int width = sizeView * 42 / 100;
        viewClockCity.setSize(new ImageView(context), width, width);
        // setSize must come before setItemWidgetClock, because setItemWidgetClock draws into imBg
        // using width, and setSize is what sets both.
        viewClockCity.setItemWidgetClock((ItemWidgetClock) itemWidget);
        getCv(0).addView(viewClockCity, -1, -1);
//        clock world
        viewClockWorld = new ViewClockWorld(context);
        viewClockWorld.setSize(new ImageView(context), width, width);
        viewClockWorld.setItemWidgetClock((ItemWidgetClock) itemWidget);
        getCv(1).addView(viewClockWorld, -1, -1);
//        clock world hor
        viewClockWorldHor = new ViewClockWorldHor(context);
        // The horizontal preview is 78% by 36% of the screen width, so 842 × 388 on a 1080 px
        // screen.
        viewClockWorldHor.setSize(new ImageView(context), sizeView * 78 / 100, sizeView * 36 / 100);
        viewClockWorldHor.setItemWidgetClock((ItemWidgetClock) itemWidget);
        getCv(2).addView(viewClockWorldHor, -1, -1);

        imSetting.setVisibility(View.GONE);
    }

    @Override
    public void action(boolean setting) {
        super.action(setting);
        // The style is only written when setting is true; a false call just runs the base
        // behaviour.
        if (setting) {
            ((ItemWidgetClock) itemWidget).setStyle(pageShow);
        }
    }

    @Override
    public void hideView(boolean hide) {
        super.hideView(hide);
        // Each preview's animators are cancelled with false, whatever value hide has.
        viewClockCity.screenOnOff(false);
        viewClockWorld.screenOnOff(false);
        viewClockWorldHor.screenOnOff(false);
    }
}
