/*
 * Sets up the apps the home-screen tests see, and finds views in what the home screen lays out.
 * installDefaultSet stores a screen size and installs seven com.test apps, registering four of
 * them as the answers to SMS, dial, image-view and web intents. startHome then builds HomeActivity
 * from a HOME intent and idles until at least one app icon exists. The look-up helpers walk the
 * decor view depth first for BaseView icons holding an ItemApplication, while tap and nextStarted
 * send touches and read started intents. The class keeps no fields of its own.
 */
package com.dranelio.launcherios.apple.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.testutil.TestApps;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.view.page.PageAppsView;
import com.dranelio.launcherios.apple.view.page.app.BaseView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/** Installed apps for the home-screen tests (package manager + launcher apps), and view look-ups. */
final class HomeTestApps {
    private HomeTestApps() {
    }

    /**
     * The Robolectric application, used as the context for the package manager and stored
     * settings.
     */
    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** The icon of pkg on an apps page (not the dock). */
    static BaseView pageIcon(View root, String pkg) {
        // Goes through the icons in tree order and returns the first whose direct parent is a
        // PageAppsView, so dock, folder and library copies are passed over. It returns null when
        // the package has no page icon, which the tests use to check hiding.
        for (BaseView v : icons(root)) {
            if (v.getParent() instanceof PageAppsView && pkgOf(v).equals(pkg)) return v;
        }
        return null;
    }

    /** Makes pkg the app that answers this intent (the dock's default SMS/dialer/gallery/browser). */
    static void answers(Intent intent, ActivityInfo act) {
        // The ResolveInfo is marked default with an empty-category match, so act counts as the
        // default handler when this exact intent is resolved.
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = act;
        ri.isDefault = true;
        ri.match = IntentFilter.MATCH_CATEGORY_EMPTY;
        shadowOf(ctx().getPackageManager()).addResolveInfoForIntent(intent, ri);
    }

    /** The four default dock apps and three more; screen sizes known, as after the guide. */
    static void installDefaultSet() {
        // Must run before startHome, so the stored size is in place when the home screen starts.
        MyShare.putSize(ctx(), new int[]{320, 470, 24});
        // Each TestApps.install result is the ActivityInfo that then answers the intent, giving
        // each of the four dock intents an installed app.
        answers(new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("smsto:")), TestApps.install("com.test.sms", "Messages"));
        answers(new Intent(Intent.ACTION_DIAL), TestApps.install("com.test.dialer", "Phone"));
        answers(new Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.parse("content://media/external/images/media/1"), "image/*"),
                TestApps.install("com.test.gallery", "Photos"));
        answers(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://www.example.com")), TestApps.install("com.test.browser", "Browser"));
        // These three apps have no intent registered and only appear as ordinary icons.
        TestApps.install("com.test.notes", "Notes");
        TestApps.install("com.test.music", "Music");
        TestApps.install("com.test.maps", "Maps");
    }

    /** Starts the home screen as the HOME intent does and lets it lay the apps out. */
    static ActivityController<HomeActivity> startHome() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // setup runs the activity through create, start, resume and visible. Icons may still
        // arrive from posted work, so the looper is idled until at least one app icon exists.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, home).setup();
        idleUntil(() -> !icons(c.get().getWindow().getDecorView()).isEmpty());
        return c;
    }

    /**
     * Idles the main looper and sleeps 20 ms between checks, at most 200 times (about 4 s of
     * sleep), so work on other threads can post back. It returns after the last try whether or not
     * done holds, so callers assert afterwards; one final idle runs either way.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Every app icon under root (home pages, dock, folders, library). */
    static List<BaseView> icons(View root) {
        List<BaseView> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * Pre-order walk. A BaseView is kept only when its item is an ItemApplication, and the
     * children of skipped views are still walked.
     */
    private static void collect(View v, List<BaseView> out) {
        if (v instanceof BaseView && ((BaseView) v).getApps() instanceof ItemApplication) {
            out.add((BaseView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Casts without a check, so it only takes views that icons returned.
     */
    static String pkgOf(BaseView v) {
        return ((ItemApplication) v.getApps()).getPkg();
    }

    /** A finger tap on the middle of v, sent through the window as the screen does. */
    static void tap(View v) {
        // The centre is taken in window coordinates because the events go to the root, which
        // routes them by position. DOWN and UP 50 ms apart read as a tap, not a long press.
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        float x = loc[0] + v.getWidth() / 2f;
        float y = loc[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The next activity started for pkg, skipping the others (e.g. a permission request). */
    static Intent nextStarted(android.app.Activity a, String pkg) {
        // Drains started intents until one targets pkg by package name, or has a class name
        // starting with pkg. Earlier intents are consumed, and an empty queue fails with every
        // intent seen.
        Intent i;
        List<Intent> seen = new ArrayList<>();
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            seen.add(i);
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(pkg)) return i;
            if (i.getComponent() != null && i.getComponent().getClassName().startsWith(pkg)) return i;
        }
        throw new AssertionError("nothing started for " + pkg + " " + seen);
    }
}
