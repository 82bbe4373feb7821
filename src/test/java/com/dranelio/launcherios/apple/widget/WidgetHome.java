package com.dranelio.launcherios.apple.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.os.UserHandle;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.database.MyDatabase;
import com.dranelio.launcherios.apple.database.item.ItemDataSave;
import com.dranelio.launcherios.apple.testutil.Views;
import com.dranelio.launcherios.apple.testutil.TestApps;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.view.ViewOrg;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;
import com.helping.mualim.saltana.oman.alaktarooni.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The home screen for the widget tests: its "+" sheet, the preview cards, a widget's add sheet. */
final class WidgetHome {
    // ids of the preview cards in ViewHeaderWidget (text id + 100)
    static final int COUNTDOWN = 127, ANALOG = 128, DAY_COUNTER = 129, CALENDAR = 130, PHOTO = 131,
            BATTERY = 132, WEATHER = 133, CLOCK = 134, COLOR_CLOCK = 135, CONTACTS = 136;

    /** The last home screen started, to pause and resume it. */
    static ActivityController<HomeActivity> controller;

    private WidgetHome() {
    }

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** The device's location: GPS on, with a fix at lat/lon, and location permission granted. */
    static void locateAt(double lat, double lon) {
        // Granted in the shadow, so location permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = ctx().getSystemService(android.location.LocationManager.class);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        // The simulated fix becomes the GPS provider's last known location.
        shadowOf(lm).simulateLocation(here);
    }

    static HomeActivity start() {
        // Dexter keeps one static instance: a request left open by an earlier test would refuse every later one
        ReflectionHelpers.setStaticField(com.karumi.dexter.Dexter.class, "instance", null);
        // Stored before setup, so the home screen lays out with this size.
        MyShare.putSize(ctx(), new int[]{320, 470, 24});
        // Installed for every test; SystemWidgetTest's providers rely on the Notes package.
        TestApps.install("com.test.notes", "Notes");
        TestApps.install("com.test.music", "Music");
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Kept in controller so a test can pause and resume this screen.
        controller = Robolectric.buildActivity(HomeActivity.class, home).setup();
        HomeActivity a = controller.get();
        // Start is done only once the home screen has started its first activity, the permission
        // request runDexter answers.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        runDexter(a, false); // the wallpaper's storage permission
        return a;
    }

    static void idle() {
        // Five passes, since a task run in one pass can post another.
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper();
    }

    static void idleUntil(BooleanSupplier done) {
        // At most 300 rounds of 20 ms, about 6 s. A timeout returns quietly, so callers assert
        // afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early.
                return;
            }
        }
    }

    static <T> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T> void collect(View v, Class<T> type, List<T> out) {
        // Depth-first, parent before children, root included, so one() returns the outermost match
        // first in child order.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), type, out);
        }
    }

    static <T> T one(View root, Class<T> type) {
        List<T> l = all(root, type);
        // No match fails the test at once, naming the type.
        if (l.isEmpty()) throw new AssertionError("no " + type.getSimpleName());
        return l.get(0);
    }

    /** Taps the home screen's "+" and then the preview card; returns the add sheet that opens. */
    static BaseSettingWidget openSheet(HomeActivity a, int card) {
        View root = a.getWindow().getDecorView();
        tapCard(a, card);
        idleUntil(() -> !all(root, BaseSettingWidget.class).isEmpty());
        return one(root, BaseSettingWidget.class);
    }

    /** Taps the home screen's "+" (unless its sheet is open) and then the preview card. */
    static void tapCard(HomeActivity a, int card) {
        View root = a.getWindow().getDecorView();
        // Opens the "+" sheet only when the card isn't attached yet, so a second call reuses the
        // open sheet.
        if (root.findViewById(card) == null) {
            ((View) ReflectionHelpers.getField(one(root, ViewOrg.class), "imAddWidget")).performClick();
        }
        idleUntil(() -> root.findViewById(card) != null);
        // Looked up again, since the card may be attached only after the wait.
        root.findViewById(card).performClick();
        idle();
    }

    /** Runs Dexter's permission activity if one was started; the user allows or denies. */
    static void runDexter(HomeActivity a, boolean allow) {
        Intent i;
        com.karumi.dexter.DexterActivity dexter = null;
        // Drains all started activities. Intents other than Dexter's and its permission request
        // are dropped.
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().startsWith("com.karumi.dexter")) {
                dexter = Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, i).setup().get();
                idle();
            } else if (dexter != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                String[] names = i.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                // Zeros mean PERMISSION_GRANTED; -1 is PERMISSION_DENIED.
                int[] results = new int[names.length];
                // Granting in the shadow as well keeps later permission checks in step with the
                // answer.
                if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                else java.util.Arrays.fill(results, -1);
                dexter.onRequestPermissionsResult(42, names, results);
                idle();
            }
        }
    }

    /** Taps the preview card of a widget that asks a permission first; returns the add sheet. */
    static BaseSettingWidget openSheetAfterPermission(HomeActivity a, int card) {
        View root = a.getWindow().getDecorView();
        tapCard(a, card);
        runDexter(a, true);
        idleUntil(() -> !all(root, BaseSettingWidget.class).isEmpty());
        return one(root, BaseSettingWidget.class);
    }

    /** The sheet's "Add widget" button. */
    static void add(BaseSettingWidget sheet) {
        sheet.findViewById(601).performClick();
        idle();
    }

    /** Long-presses a widget on the home screen and taps "Edit widget" in its menu; returns the editor. */
    static <T> T edit(HomeActivity a, View widget, Class<T> editor) {
        Views.longPressMenu(widget, a.getString(R.string.edit_widget));
        return one(a.getWindow().getDecorView(), editor);
    }

    /** The widgets the home screen saved with its pages (it saves them on a thread). */
    static List<ItemDataSave> savedWidgets() {
        List<ItemDataSave> out = new ArrayList<>();
        // Pages 0 to getAllPage - 1. A page with no data gives null and is skipped.
        for (int p = 0; p < MyDatabase.getAllPage(ctx()); p++) {
            List<ItemDataSave> page = MyDatabase.getPage(ctx(), p);
            if (page != null) out.addAll(page);
        }
        return out;
    }
}
