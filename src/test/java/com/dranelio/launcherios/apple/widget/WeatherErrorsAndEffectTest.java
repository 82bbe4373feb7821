/*
 * Covers two parts of the weather widget. One test shows the location dialog with both location
 * providers off, then the weather error dialog for a place with no forecast. The other test adds a
 * weather widget, taps the effect button in its editor, and runs each queued download-service
 * intent by hand until the animation folder is complete. Seven effect folders must then hold at
 * least their first two frames, and no zip may be left behind.
 */
package com.dranelio.launcherios.apple.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.service.FileDownloadService;
import com.dranelio.launcherios.apple.testutil.Views;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetWeather;
import com.dranelio.launcherios.apple.widget.editwidget.edit.WeatherSetting;
import com.helping.mualim.saltana.oman.alaktarooni.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import testsupport.StubNet;

/** The weather sheet's error dialogs, and the effect animation downloaded from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class WeatherErrorsAndEffectTest {

    /** Whether the latest dialog is showing text. */
    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // True only when a latest dialog exists, is showing and holds a view with that text.
        return d != null && d.isShowing() && Views.text(d.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void errorPathsShowTheirDialogs() throws Exception {
        StubNet.base();
        LocationManager lm = WidgetHome.ctx().getSystemService(LocationManager.class);
        // With both location providers off, the weather card must ask for location instead of
        // loading a forecast.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        HomeActivity home = WidgetHome.start();
        WidgetHome.tapCard(home, WidgetHome.WEATHER);
        WidgetHome.runDexter(home, true);
        Views.idleUntil(() -> dialogShows(home.getString(R.string.Turn_on_location)));
        // Dismissed, so the next dialogShows check cannot pass on this old dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // a place the forecast server has nothing for: every key of the list fails
        WidgetHome.locateAt(48.8566, 2.3522);
        WidgetHome.tapCard(home, WidgetHome.WEATHER);
        WidgetHome.runDexter(home, true);
        Views.idleUntil(() -> dialogShows(home.getString(R.string.error_weather)));
    }

    @Test
    public void effectAnimationIsDownloaded() throws Exception {
        StubNet.base();
        ConnectivityManager cm = WidgetHome.ctx().getSystemService(ConnectivityManager.class); // online
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network the internet capability, so the download treats the device as
        // online.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        WidgetHome.locateAt(23.588, 58.3829);
        WidgetHome.ctx().getSharedPreferences("rm_save", 0).edit().putBoolean("pay", true).commit(); // the test's own purchase
        HomeActivity home = WidgetHome.start();
        View root = home.getWindow().getDecorView();
        WidgetHome.add(WidgetHome.openSheetAfterPermission(home, WidgetHome.WEATHER));
        ViewWidget shown = WidgetHome.one(root, ViewWidgetWeather.class);
        Views.longPressMenu(shown, home.getString(R.string.edit_widget));
        // the weather editor's effect switch is a download button until the frames are there
        ((View) ReflectionHelpers.getField(WidgetHome.one(root, WeatherSetting.class), "imAnim")).performClick();
        String path = OtherUtils.makePathAnimWidget(home);
        // Tries at most 300 rounds, each with looper idling and a 20 ms sleep, and stops as soon
        // as the folder check passes. The download service is not run on its own here, so each
        // queued intent is handled synchronously through a built IntentService.
        for (int i = 0; i < 300 && !OtherUtils.checkAnimFolder(home); i++) {
            WidgetHome.idle();
            Thread.sleep(20);
            Intent run = shadowOf(home).getNextStartedService(); // the system runs the download service
            if (run != null) Robolectric.buildIntentService(FileDownloadService.class, run).create().handleIntent();
        }
        assertTrue(OtherUtils.checkAnimFolder(home));
        // Each effect folder must hold at least frame_0.png and frame_1.png.
        for (String name : new String[]{"thunderstorm", "drizzle", "rain", "snow", "sun", "cloud", "atmosphere"}) {
            List<String> frames = Arrays.asList(new File(path, name).list());
            assertTrue(name + frames, frames.contains("frame_0.png") && frames.contains("frame_1.png"));
        }
        // No .zip file may remain in the animation folder after extraction.
        assertEquals(0, new File(path).list((d, n) -> n.endsWith(".zip")).length);
    }
}
