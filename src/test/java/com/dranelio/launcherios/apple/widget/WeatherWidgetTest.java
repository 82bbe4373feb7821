/*
 * Puts the device at one location, opens the weather setting sheet and checks the drawn high/low
 * text in both temperature units. The first pass stores Celsius, and each of the three widget
 * sizes must draw "H:33° L:22°" exactly once. The second pass switches the unit and builds a new
 * sheet, which must draw the Fahrenheit text.
 */
package com.dranelio.launcherios.apple.widget;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.widget.W_weather.SettingWeather;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testsupport.StubNet;

/** Location, key list, forecast of the stand-in (Muscat: today 33/22 °C), drawn in °C and °F. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = TextCanvas.class)
public class WeatherWidgetTest {

    @Test
    public void sheetDrawsTheForecastsTemperatures() throws Exception {
        StubNet.base();
        Context ctx = WidgetHome.ctx();
        WidgetHome.locateAt(23.588, 58.3829);
        // true selects Celsius here, as the °C text expected below shows.
        MyShare.putTemp(ctx, true);
        HomeActivity home = WidgetHome.start();
        TextCanvas.TEXTS.clear();
        BaseSettingWidget sheet = WidgetHome.openSheetAfterPermission(home, WidgetHome.WEATHER);
        assertTrue(sheet instanceof SettingWeather);
        // the three sizes all show today's high and low
        assertTrue(TextCanvas.TEXTS.toString(), TextCanvas.TEXTS.stream().filter("H:33° L:22°"::equals).count() == 3);

        MyShare.putTemp(ctx, false);
        TextCanvas.TEXTS.clear();
        new SettingWeather(home); // opened again: the stored forecast, in °F
        // 33 °C is 91.4 °F and 22 °C is 71.6 °F, so the expected text matches dropping the
        // fraction.
        assertTrue(TextCanvas.TEXTS.toString(), TextCanvas.TEXTS.contains("H:91° L:71°"));
    }
}
