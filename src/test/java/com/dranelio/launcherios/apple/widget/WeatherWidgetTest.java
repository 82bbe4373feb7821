package com.dranelio.launcherios.apple.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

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

/** Job 9: location, key list, forecast of the stand-in (Muscat: today 33/22 °C), drawn in °C and °F. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = TextCanvas.class)
public class WeatherWidgetTest {

    @Test
    public void sheetDrawsTheForecastsTemperatures() throws Exception {
        StubNet.base();
        Context ctx = WidgetHome.ctx();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = ctx.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.588);
        here.setLongitude(58.3829);
        shadowOf(lm).simulateLocation(here);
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
        assertTrue(TextCanvas.TEXTS.toString(), TextCanvas.TEXTS.contains("H:91° L:71°"));
    }
}
