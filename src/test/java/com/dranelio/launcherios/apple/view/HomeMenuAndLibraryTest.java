/*
 * Drives HomeActivity through synthetic touch events and searches of the view tree: a long press
 * on an icon for App info, and a long press on the page for edit mode. It also covers horizontal
 * swipes into the App Library, a folder made from two apps, and a pull-down search. Helpers list
 * the tree (all, withText), turn a view into window coordinates, and run the main looper for a
 * second after each gesture so that delayed handlers such as long-press detection fire. Results
 * are read from started intents or from the Prefe prefs.
 */
package com.dranelio.launcherios.apple.view;

import static com.dranelio.launcherios.apple.view.HomeTestApps.icons;
import static com.dranelio.launcherios.apple.view.HomeTestApps.pkgOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.custom.LayoutApp;
import com.dranelio.launcherios.apple.testutil.TestApps;
import com.dranelio.launcherios.apple.view.longapp.custom.ViewItemShortcut;
import com.dranelio.launcherios.apple.view.page.PageLibraryView;
import com.dranelio.launcherios.apple.view.page.app.BaseView;
import com.dranelio.launcherios.apple.view.page.library.ViewAppLibrary;
import com.helping.mualim.saltana.oman.alaktarooni.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Jobs 3 (edit mode), 4 (folders), 5 (long-press menu), 9 (search) and 10 (App Library). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLauncherAppsStart.class)
public class HomeMenuAndLibraryTest {

    @Before
    public void apps() {
        HomeTestApps.installDefaultSet();
    }

    /**
     * Depth-first search that returns the first shown view of the given type with a TextView among
     * itself or its descendants whose text equals text. A matching view that is hidden or lacks
     * the text is skipped, but its children are still searched.
     */
    private static View withText(View v, Class<?> type, String text) {
        if (type.isInstance(v) && v.isShown()) {
            for (View t : all(v)) {
                if (t instanceof TextView && text.contentEquals(((TextView) t).getText())) return v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), type, text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Pre-order list of v and all its descendants, v first, so a view can match its own type
     * checks.
     */
    private static java.util.List<View> all(View v) {
        java.util.List<View> out = new java.util.ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * DOWN and UP share the same down time; idling the main looper for a second in between exceeds
     * the platform's long-press timeout, so the pair is handled as a long press, not a tap.
     */
    private static void longPress(View root, float x, float y) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void longPress(View v) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        // Presses at the horizontal centre and one third of the way down, in window coordinates,
        // through the root view; a view at (100, 200) sized 60×90 is pressed at (130, 230).
        longPress(v.getRootView(), loc[0] + v.getWidth() / 2f, loc[1] + v.getHeight() / 3f);
    }

    @Test
    public void longPressMenuOpensAppInfo() {
        HomeActivity home = HomeTestApps.startHome().get();
        View root = home.getWindow().getDecorView();
        longPress(HomeTestApps.pageIcon(root, "com.test.notes"));

        View info = withText(root, ViewItemShortcut.class, home.getString(R.string.app_info));
        assertNotNull(info);
        info.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent i = shadowOf(home).getNextStartedActivity();
        // Other started intents are skipped until the app details settings one; i ends null if it
        // never came.
        while (i != null && !Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(i.getAction())) {
            i = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(i);
        assertEquals("package:com.test.notes", i.getDataString());
    }

    @Test
    public void editModeJigglesAndDoneSaves() {
        HomeActivity home = HomeTestApps.startHome().get();
        View root = home.getWindow().getDecorView();
        // Prefe is cleared after start, so a positive all_page later proves the save came from
        // Done and not from startup.
        HomeTestApps.ctx().getSharedPreferences("Prefe", 0).edit().clear().commit();
        // A long press at the centre, 60% down the screen, is expected to enter edit mode and show
        // the Done button.
        longPress(root, root.getWidth() / 2f, root.getHeight() * 0.6f);

        View done = withText(root, TextView.class, home.getString(R.string.done));
        assertNotNull(done);
        BaseView notes = HomeTestApps.pageIcon(root, "com.test.notes");
        boolean badge = false;
        for (View c : all(notes)) {
            // Any visible ImageView inside the Notes icon other than its imIcon counts as the
            // delete badge.
            badge |= c instanceof android.widget.ImageView && c != notes.imIcon && c.getVisibility() == View.VISIBLE;
        }
        assertTrue("delete badge shown", badge);
        done.performClick();
        // Waits for a positive page count, then page 0 must list Notes.
        HomeTestApps.idleUntil(() -> HomeTestApps.ctx().getSharedPreferences("Prefe", 0).getInt("all_page", -1) > 0);
        assertTrue(HomeTestApps.ctx().getSharedPreferences("Prefe", 0).getString("page_0", "").contains("com.test.notes"));
    }

    /**
     * Right-to-left drag at mid-height within 100 ms: with a width of 320 the finger goes 256 →
     * 160 → 32.
     */
    private static void swipeToLibrary(View root) {
        int w = root.getWidth();
        long t = SystemClock.uptimeMillis();
        float y = root.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.8f, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, w * 0.5f, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_MOVE, w * 0.1f, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void appLibraryOpensApp() {
        HomeActivity home = HomeTestApps.startHome().get();
        View root = home.getWindow().getDecorView();
        int w = root.getWidth();
        swipeToLibrary(root);

        ViewAppLibrary app = null;
        for (BaseView v : icons(root)) {
            int[] loc = new int[2];
            v.getLocationInWindow(loc);
            // Takes the first ViewAppLibrary whose window position is on screen; icons on pages
            // left or right of the visible one have x outside 0..w and are skipped.
            if (v instanceof ViewAppLibrary && loc[0] >= 0 && loc[0] < w && loc[1] > 0 && app == null) app = (ViewAppLibrary) v;
        }
        // The icon count is the failure message, to show how many icons were found when none
        // qualified.
        assertNotNull(String.valueOf(icons(root).size()), app);
        String pkg = pkgOf(app);
        HomeTestApps.tap(app.imIcon);
        Intent i;
        do {
            i = shadowOf(home).getNextStartedActivity();
        } while (i != null && (i.getComponent() == null || !i.getComponent().getPackageName().equals(pkg)));
        assertNotNull(i);
    }

    @Test
    public void appLibraryListShowsRowsWithoutScrolling() {
        HomeActivity home = HomeTestApps.startHome().get();
        View root = home.getWindow().getDecorView();
        swipeToLibrary(root);
        PageLibraryView library = null;
        for (View v : all(root)) {
            if (v instanceof PageLibraryView) library = (PageLibraryView) v;
        }
        for (View v : all(library)) {
            // Tapping the library's search bar is what turns the library into the list this test
            // counts.
            if (v instanceof com.dranelio.launcherios.apple.custom.ViewSearch) HomeTestApps.tap(v); // the search bar
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        java.util.List<LayoutApp> rows = new java.util.ArrayList<>();
        for (View v : all(library)) {
            // A row counts only if it is shown and getGlobalVisibleRect reports some visible part,
            // so at least seven rows must be visible without scrolling; the first is expected to
            // be the browser.
            if (v instanceof LayoutApp && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) rows.add((LayoutApp) v);
        }
        assertTrue(String.valueOf(rows.size()), rows.size() >= 7);
        HomeTestApps.tap(rows.get(0));
        assertNotNull(HomeTestApps.nextStarted(home, "com.test.browser"));
    }

    @Test
    public void folderOpensAndItsAppStarts() {
        // These two com.google.android apps are expected to be grouped by the home screen into a
        // folder, whose label is asserted below.
        TestApps.install("com.google.android.gm", "Gmail");
        TestApps.install("com.google.android.youtube", "YouTube");
        HomeActivity home = HomeTestApps.startHome().get();
        View root = home.getWindow().getDecorView();
        BaseView folder = null;
        for (View v : all(root)) {
            // Keeps the last BaseView in the tree whose item is an ItemFolder.
            if (v instanceof BaseView && ((BaseView) v).getApps() instanceof com.dranelio.launcherios.apple.itemapp.ItemFolder) folder = (BaseView) v;
        }
        assertNotNull(folder);
        assertEquals("Google", folder.getApps().getLabel());

        HomeTestApps.tap(folder.imIcon);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseView inFolder = null;
        for (BaseView v : icons(root)) {
            // Only icons whose parent is a PageAppFolder count, so the match comes from the opened
            // folder, not from a page.
            if (v.getParent() instanceof com.dranelio.launcherios.apple.view.folder.PageAppFolder && pkgOf(v).equals("com.google.android.gm")) inFolder = v;
        }
        assertNotNull(inFolder);
        HomeTestApps.tap(inFolder.imIcon);
        assertEquals("com.google.android.gm.Main", HomeTestApps.nextStarted(home, "com.google.android.gm").getComponent().getClassName());
    }

    @Test
    public void pullDownSearchFindsAndOpensApp() {
        HomeActivity home = HomeTestApps.startHome().get();
        View root = home.getWindow().getDecorView();
        float x = root.getWidth() / 2f;
        float y = root.getHeight() * 0.3f;
        long t = SystemClock.uptimeMillis();
        // Downward drag of 150 px from 30% of the screen height within 100 ms, expected to reveal
        // the search view.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y + 60, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_MOVE, x, y + 150, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + 150, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        com.dranelio.launcherios.apple.view.search.ViewSearch search = null;
        for (View v : all(root)) {
            if (v instanceof com.dranelio.launcherios.apple.view.search.ViewSearch) search = (com.dranelio.launcherios.apple.view.search.ViewSearch) v;
        }
        assertNotNull("search shown", search);
        android.widget.EditText field = null;
        for (View v : all(search)) {
            if (v instanceof android.widget.EditText) field = (android.widget.EditText) v;
        }
        // Typing "note" must list a shown search row whose app has the Notes package; clicking it
        // must start Notes.
        field.setText("note");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View row = null;
        for (View v : all(search)) {
            if (v instanceof com.dranelio.launcherios.apple.view.search.custom.ItemAppSearch && v.isShown()
                    && ((com.dranelio.launcherios.apple.view.search.custom.ItemAppSearch) v).getApp() != null
                    && "com.test.notes".equals(((com.dranelio.launcherios.apple.view.search.custom.ItemAppSearch) v).getApp().getPkg())) row = v;
        }
        assertNotNull("Notes listed", row);
        row.performClick();
        // With no arguments, this runs only the main-looper tasks already due, enough for the
        // click to start the activity.
        ShadowLooper.idleMainLooper();
        assertNotNull(HomeTestApps.nextStarted(home, "com.test.notes"));
    }
}
