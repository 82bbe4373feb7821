/*
 * Robolectric tests for ActivityWallpaper on a stubbed wallpaper API. The first test waits for the
 * ViewPager built from the tab list, opens the Nature tab and taps its first cell. It then checks
 * that the started chooser wraps an ATTACH_DATA intent with an image type and data. The second
 * test recreates the activity and checks that the first cell of My wallpaper still starts a
 * GET_CONTENT chooser. That shows the new instance's callback is connected.
 */
package com.dranelio.launcherios.apple.ui.wallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.dranelio.launcherios.apple.testutil.Views;

import testsupport.StubNet;

/** Wallpapers row: the tab list from api_url, a tab's grid from its link, a tap hands the image to "set as wallpaper". */
@RunWith(RobolectricTestRunner.class)
public class ActivityWallpaperTest {

    /**
     * Identifies the Nature grid as the RecyclerView whose adapter has two items, both laid out as
     * children. It returns null while no grid is ready, which idleUntil keeps polling.
     */
    private static RecyclerView natureGrid(View root) {
        for (RecyclerView rv : Views.all(root, RecyclerView.class)) {
            if (rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2) return rv;
        }
        return null;
    }

    @Test
    public void tabsFromTheListAndATapOpensSetWallpaper() throws Exception {
        String api = StubNet.base() + "wallpaper-api.example/apps/android/api/wallpapers.json";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWallpaper.class)
                .putExtra("api_url", api).putExtra("title", "Wallpapers");
        ActivityWallpaper activity = Robolectric.buildActivity(ActivityWallpaper.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // The pager exists only after the list has loaded, so the test polls for it.
        Views.idleUntil(() -> Views.all(root, ViewPager.class).stream().findFirst().orElse(null) != null);
        ViewPager pager = Views.all(root, ViewPager.class).stream().findFirst().orElse(null);
        // "My wallpaper" + the two tabs of the list
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Nature", pager.getAdapter().getPageTitle(1));

        // Passing false skips the smooth scroll, so the page is selected at once.
        pager.setCurrentItem(1, false);
        Views.idleUntil(() -> natureGrid(root) != null);
        RecyclerView rv = natureGrid(root);
        rv.getChildAt(0).performClick();
        // The tap is handled on a background thread and posted back, so the test idles until a
        // start is queued. peek leaves the intent in place for getNextStartedActivity.
        Views.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // createChooser carries the real intent in EXTRA_INTENT.
        Intent set = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, set.getAction());
        assertEquals("image/*", set.getType());
        assertNotNull(set.getData());
    }

    @Test
    public void afterTheActivityIsRecreatedATapStillReachesIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWallpaper.class)
                .putExtra("api_url", StubNet.base() + "wallpaper-api.example/apps/android/api/wallpapers.json");
        ActivityController<ActivityWallpaper> controller = Robolectric.buildActivity(ActivityWallpaper.class, intent).setup();
        Views.idleUntil(() -> !Views.all(controller.get().getWindow().getDecorView(), ViewPager.class).isEmpty());
        controller.recreate();
        // After recreate, controller.get() returns the new instance, whose view is built from
        // scratch.
        ActivityWallpaper activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // "My wallpaper": its first cell picks an image from the gallery
        Views.idleUntil(() -> Views.all(root, RecyclerView.class).stream().anyMatch(rv -> rv.getChildCount() > 0));
        RecyclerView mine = Views.all(root, RecyclerView.class).stream().filter(rv -> rv.getChildCount() > 0).findFirst().get();
        mine.getChildAt(0).performClick();
        // The gallery path starts its chooser synchronously on the main thread, so no idling is
        // needed.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
