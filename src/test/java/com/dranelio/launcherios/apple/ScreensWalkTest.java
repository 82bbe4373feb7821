/*
 * Walks the app by touch in Robolectric, starting from the launcher activity and continuing
 * through guide pages to the MainActivity hub. It then opens every clickable hub row, checks the
 * dialog or activity it brings up, and checks the activity opened by that screen's first list
 * item. check records layout problems in the shared faults list, so one run reports all of them at
 * the end. touch instead fails at once when a tap would not reach its view; hit and inside decide
 * which view a point lands on.
 */
package com.dranelio.launcherios.apple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranelio.launcherios.apple.testutil.Views;
import com.dranelio.launcherios.apple.ui.main.MainActivity;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import testsupport.StubNet;

/**
 * On a phone of 360 by 740 dp, from the LAUNCHER by touch: the guide, the hub, each hub row's screen or dialog
 * and the screen behind the first item of its list. Every control shown there has a size, lies on the screen,
 * shows a word or picture and takes a touch at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreensWalkTest {
    /**
     * One readable message per control problem, filled by check across every screen and asserted
     * empty only at the very end.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyScreenFromTheStartIsUsableByTouch() throws Exception {
        StubNet.base();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Granted up front so screens that read or write storage open without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Every media source reports a 200 ms duration and no preparation delay, so players
        // prepare without real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));

        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Turns the launcher filter into an explicit class name, which open needs for
        // Class.forName.
        next.setClassName(next.getPackage(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0).activityInfo.name);
        Activity activity = null;
        // Each pass opens the activity that the previous one started, for example a splash, then a
        // guide, then the hub. It stops at MainActivity or after four hops.
        for (int step = 0; step < 4 && !(activity instanceof MainActivity); step++) {
            activity = open(next);
            View root = activity.getWindow().getDecorView();
            // At most six guide pages; each page is checked before its "next" control is tapped.
            for (int page = 0; page < 6 && Views.text(root, activity.getString(R.string.next)) != null; page++) {
                check(root, "guide");
                touch(Views.text(root, activity.getString(R.string.next)));
            }
            // Lets delayed work, such as a timer that starts the following activity, run before
            // the started intent is read.
            Views.idle(2000);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(activity instanceof MainActivity);
        Activity hub = activity;
        View hubRoot = hub.getWindow().getDecorView();
        Views.idleUntil(() -> Views.text(hubRoot, "Islamic Hub") != null);
        check(hubRoot, "hub");

        int screens = 0;
        // Each visible title's text is used to look up a clickable row. Titles with no such row
        // are skipped.
        for (TextView title : Views.all(hubRoot, TextView.class)) {
            View row = Views.clickable(hubRoot, title.getText().toString());
            if (row == null) continue;
            // Clears earlier dialogs so getLatestDialog can only return one that this touch
            // opened.
            ShadowDialog.reset();
            touch(row);
            Intent started = shadowOf(hub).getNextStartedActivity();
            while (shadowOf(hub).getNextStartedActivity() != null) ;
            Dialog dialog = ShadowDialog.getLatestDialog();
            String where = title.getText().toString();
            // A showing dialog wins over a started activity when a row produces both.
            if (dialog != null && dialog.isShowing()) {
                check(dialog.getWindow().getDecorView(), where);
                dialog.dismiss();
            } else if (started != null && started.getComponent() != null) {
                Activity screen = open(started);
                screens++;
                check(screen.getWindow().getDecorView(), where);
                View item = firstItem(screen.getWindow().getDecorView());
                if (item != null) {
                    touch(item);
                    Intent inner = shadowOf(screen).getNextStartedActivity();
                    if (inner != null && inner.getComponent() != null) {
                        Activity second = open(inner);
                        check(second.getWindow().getDecorView(), where + " > first item");
                        second.finish();
                    }
                }
                screen.finish();
            }
        }
        // At least 31 rows must open an activity, so a walk that silently skips most rows still
        // fails.
        assertTrue(screens > 30);
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    private static Activity open(Intent intent) throws Exception {
        // Loads the target class by name; an intent without a component throws here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Thirty rounds of 50 ms looper time plus 10 ms real sleep, so background threads can post
        // their results back.
        for (int i = 0; i < 30; i++) {
            Views.idle(50);
            Thread.sleep(10);
        }
        return activity;
    }

    /** A finger put down and lifted on the middle of v, after scrolling it into sight. */
    private static void touch(View v) {
        // Scrolls enclosing containers so the whole view is visible before its centre is computed.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        Views.idle(50);
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        // Example: a 100×40 view at window (20, 300) is tapped at (70, 320).
        float x = loc[0] + v.getWidth() / 2f, y = loc[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        View target = hit(root, x, y);
        // The tap may land on a descendant of v. For list rows it may also land on the AdapterView
        // parent, which dispatches item clicks itself.
        assertTrue("a touch on " + v + " reaches it", inside(v, target) || target == v.getParent() && target instanceof AdapterView);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Views.idle(300);
    }

    private static View firstItem(View root) {
        for (AdapterView<?> list : Views.all(root, AdapterView.class)) {
            // Only lists with an item click listener count, because only those react to a tap on a
            // row.
            if (list.isShown() && list.getChildCount() > 0 && list.getOnItemClickListener() != null) return list.getChildAt(0);
        }
        for (RecyclerView list : Views.all(root, RecyclerView.class)) {
            if (list.isShown() && list.getChildCount() > 0) {
                // Inside a RecyclerView, the first view with a click listener within the first row
                // is used.
                for (View v : Views.all(list.getChildAt(0), View.class)) if (v.hasOnClickListeners()) return v;
            }
        }
        return null;
    }

    private void check(View root, String where) {
        int[] loc = new int[2];
        for (View v : Views.all(root, View.class)) {
            // A control is anything with a click listener, or an editable, seek or toggle widget,
            // even when it has no listener.
            boolean control = v.hasOnClickListeners() || v instanceof EditText || v instanceof AbsSeekBar || v instanceof CompoundButton;
            if (!control || !v.isShown()) continue;
            String name = where + ": " + v.getClass().getSimpleName() + " "
                    + (v.getId() >>> 24 != 0x7f ? "#" + v.getId() : v.getResources().getResourceEntryName(v.getId()));
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(name + " is 0 px");
                continue;
            }
            // An empty label still counts as showing something when it has a background or a left
            // compound drawable.
            if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() == 0
                    && v.getBackground() == null && ((TextView) v).getCompoundDrawables()[0] == null) {
                faults.add(name + " has no word");
            }
            if (v instanceof ImageView && ((ImageView) v).getDrawable() == null && v.getBackground() == null) {
                faults.add(name + " has no picture");
            }
            // Children of scrolling or paging containers skip the position checks, since touch
            // scrolls them into sight first.
            if (scrolls(v)) continue;
            v.getLocationInWindow(loc);
            float x = loc[0] + v.getWidth() / 2f, y = loc[1] + v.getHeight() / 2f;
            Rect shown = new Rect();
            // The centre must lie in the view's visible part and inside the root's bounds.
            if (!v.getGlobalVisibleRect(shown) || !shown.contains((int) x, (int) y)
                    || x >= root.getWidth() || y >= root.getHeight()) {
                faults.add(name + " is off the screen");
            } else {
                View target = hit(root, x, y);
                // The top-most clickable view at the centre must be v or one of its children;
                // otherwise something overlaps it.
                if (!inside(v, target)) faults.add(name + " is covered by " + target);
            }
        }
    }

    /** Inside a view that scrolls or pages: it is brought on the screen before it is touched. */
    private static boolean scrolls(View v) {
        // True when v or any ancestor sits directly inside a list, scroll view, recycler or pager.
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof AbsListView || p.getParent() instanceof ScrollView || p.getParent() instanceof HorizontalScrollView
                    || p.getParent() instanceof RecyclerView || p.getParent() instanceof ViewPager) return true;
        }
        return false;
    }

    /** The view that a touch at (x, y) in the window goes to: the top-most clickable one under it. */
    private static View hit(View v, float x, float y) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        // Points outside this view's window bounds, or views that are not VISIBLE, yield no
        // target.
        if (v.getVisibility() != View.VISIBLE || x < loc[0] || y < loc[1] || x >= loc[0] + v.getWidth() || y >= loc[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            // Later children draw over earlier ones, so they are tried first and the deepest
            // clickable hit wins.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View h = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (h != null) return h;
            }
        }
        return v.isClickable() || v.isLongClickable() || v instanceof AdapterView || v instanceof AbsSeekBar ? v : null;
    }

    private static boolean inside(View v, View target) {
        // Climbs from target through its parents; a null target is never inside anything.
        for (View p = target; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == v) return true;
        }
        return false;
    }
}
