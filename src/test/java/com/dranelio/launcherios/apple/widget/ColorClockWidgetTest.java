/*
 * Runs the colour clock with network answers prepared by StubNet.base() and a location set by
 * WidgetHome.locateAt. The first test opens the sheet after the permission step and looks for the
 * temperature and the place label among the texts recorded by the TextCanvas shadow. The second
 * test adds the widget to home and checks that a screen-on broadcast fetches the stored weather
 * again.
 */
package com.dranelio.launcherios.apple.widget;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.widget.W_color_clock.SettingColorClock;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testsupport.StubNet;

/** Jobs 3 and 9: location -> key list -> forecast (content stand-in), then the colour clock draws its temperature; screen on refreshes an old forecast. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = TextCanvas.class)
public class ColorClockWidgetTest {

    @Test
    public void sheetShowsTemperatureOfTheForecastForTheLocation() throws Exception {
        StubNet.base();
        WidgetHome.locateAt(23.588, 58.3829);

        HomeActivity home = WidgetHome.start();
        TextCanvas.TEXTS.clear();
        BaseSettingWidget sheet = WidgetHome.openSheetAfterPermission(home, WidgetHome.COLOR_CLOCK);
        assertTrue(sheet instanceof SettingColorClock);
        assertTrue(TextCanvas.TEXTS.toString(), TextCanvas.TEXTS.contains("28°"));
        // no geocoded address here, so the label is the forecast's time zone
        assertTrue(TextCanvas.TEXTS.toString(), TextCanvas.TEXTS.contains("Asia/Muscat"));
    }

    @Test
    public void screenOnRefreshesTheWeatherOfAColourClockAlone() throws Exception {
        StubNet.base();
        WidgetHome.locateAt(23.588, 58.3829);
        HomeActivity home = WidgetHome.start();
        WidgetHome.add(WidgetHome.openSheetAfterPermission(home, WidgetHome.COLOR_CLOCK));
        // Waits for the first forecast to be stored, so that the first load does not overwrite the
        // reset below.
        WidgetHome.idleUntil(() -> MyShare.getDataWeather(home) != null);
        // An update time of 0 makes the stored forecast as old as possible, so screen-on has to
        // fetch again.
        MyShare.putTimeUpdateWeather(home, 0);

        home.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Passes once the update time is written again with a value above 0.
        WidgetHome.idleUntil(() -> MyShare.getTimeUpdateWeather(home) > 0);
        assertTrue(MyShare.getTimeUpdateWeather(home) > 0);
    }
}
