/*
 * Checks what a placed battery widget does when tapped, edited and renamed, and that the widget
 * page can add one and keep it across starts. Each test builds the home screen through
 * HomeWidgetsTest.home and adds a battery widget from a "+" sheet with tapCard. It then drives
 * touches, long-press menus and dialogs through the Views helpers. Results are read from started
 * intents, views found by type or text, and the "Prefe" shared preferences.
 */
package com.dranelio.launcherios.apple.view;

import static com.dranelio.launcherios.apple.view.HomeWidgetsTest.BATTERY;
import static com.dranelio.launcherios.apple.view.HomeWidgetsTest.battery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.testutil.Views;
import com.dranelio.launcherios.apple.view.page.PageWidgetView;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.widget.editwidget.custom.CustomWidgetBattery;
import com.helping.mualim.saltana.oman.alaktarooni.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A placed widget tapped, edited and renamed; the widget page (page 0). */
@RunWith(RobolectricTestRunner.class)
// native graphics: the legacy Path shadow once failed here under load
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowLauncherAppsStart.class)
public class HomeWidgetEditTest {

    /** The home screen with a battery widget added from "+" on the first page. */
    private static ViewWidget placed(HomeActivity a) {
        // Adds the widget through the first page's "+" button, then returns the first battery
        // widget found anywhere in the window.
        HomeWidgetsTest.tapCard(a, BATTERY);
        return battery(a.getWindow().getDecorView()).get(0);
    }

    @Test
    public void tapOpensBatteryUsage() {
        HomeActivity a = HomeWidgetsTest.home();
        HomeTestApps.tap(placed(a));
        Intent i;
        // Drains started intents until the battery-usage summary action appears. Other starts are
        // skipped, and an empty queue fails the test.
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            if (Intent.ACTION_POWER_USAGE_SUMMARY.equals(i.getAction())) return;
        }
        throw new AssertionError("battery usage not opened");
    }

    @Test
    public void editModeTapOpensItsEditor() {
        HomeActivity a = HomeWidgetsTest.home();
        ViewWidget w = placed(a);
        // Edit mode is entered from the long-press menu first, so the tap that follows opens the
        // battery editor rather than the usage screen.
        Views.longPressMenu(w, a.getString(R.string.edit_home_screen));
        HomeTestApps.tap(w);
        Views.idle(1000);
        assertEquals(1, Views.all(a.getWindow().getDecorView(), CustomWidgetBattery.class).size());
    }

    @Test
    public void renameFromMenuShownAndSaved() {
        HomeActivity a = HomeWidgetsTest.home();
        ViewWidget w = placed(a);
        Views.longPressMenu(w, a.getString(R.string.rename));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Views.all(dialog, EditText.class).get(0).setText("Phone power");
        dialog.findViewById(123).performClick(); // "Save"
        Views.idle(1000);
        assertNotNull(Views.text(w, "Phone power"));
        // After the label check, the test waits until the "Prefe" preferences mention the new
        // name.
        SharedPreferences saved = a.getSharedPreferences("Prefe", 0);
        Views.idleUntil(() -> saved.getAll().toString().contains("Phone power"));
    }

    @Test
    public void widgetPageAddsWidgetAndShowsItAgainOnNextStart() {
        HomeActivity a = HomeWidgetsTest.home();
        View root = a.getWindow().getDecorView();
        // All three events share one uptime base, at offsets 0, 50 and 100 ms.
        long t = SystemClock.uptimeMillis();
        float y = root.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 280, y, 0)); // swipe right to page 0
        Views.idle(1000);
        PageWidgetView page = Views.all(root, PageWidgetView.class).get(0);
        Views.clickable(page, a.getString(R.string.edit)).performClick();
        Views.idle(500);
        // The widget page has its own "+" button, read from its private field, so the sheet opens
        // from there rather than from the apps page.
        HomeWidgetsTest.tapCard(a, ReflectionHelpers.getField(page, "imAddWidget"), BATTERY);
        assertEquals(1, battery(page).size());
        SharedPreferences saved = a.getSharedPreferences("Prefe", 0);
        Views.idleUntil(() -> saved.getString("page_widget", "").contains("itemWidgetBattery"));

        // A fresh start must read page_widget back and lay the battery widget on the widget page
        // again.
        View again = HomeTestApps.startHome().get().getWindow().getDecorView();
        assertEquals(1, battery(Views.all(again, PageWidgetView.class).get(0)).size());
    }
}
