/*
 * Drives the home screen end to end under Robolectric. Each test starts HomeActivity with the HOME
 * intent through HomeTestApps, then acts on the window's decor view by swiping, tapping, sending
 * broadcasts or feeding a notification listener. It then checks the views or the started intents
 * that result. The @Before step installs the same default app set before every test, so each test
 * sees seven com.test apps plus any it adds itself. The private helpers walk the view tree depth
 * first, and the main looper is idled after each action so that posted work lands before an
 * assertion.
 */
package com.dranelio.launcherios.apple.view;

import static com.dranelio.launcherios.apple.view.HomeTestApps.icons;
import static com.dranelio.launcherios.apple.view.HomeTestApps.pkgOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.itemapp.ItemFolder;
import com.dranelio.launcherios.apple.service.NotificationService;
import com.dranelio.launcherios.apple.testutil.TestApps;
import com.dranelio.launcherios.apple.ui.hideapp.item.ItemHide;
import com.dranelio.launcherios.apple.ui.lockapp.ActivityRequestPass;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.view.page.PageAppsView;
import com.dranelio.launcherios.apple.view.page.PageLibraryView;
import com.dranelio.launcherios.apple.view.page.app.BaseView;
import com.dranelio.launcherios.apple.view.page.app.ViewAppCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 2, 6, 7, 11 and 12 of the home screen, each from HomeActivity as HOME starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLauncherAppsStart.class)
public class HomeScreenJobsTest {
    /**
     * Broadcast action for per-app setting changes. The tests send it with setPackage, so only
     * this app's receivers get it.
     */
    private static final String SETTING = "com.helping.mualim.saltana.oman.alaktarooni.setting_change";

    /**
     * Runs before each test, so the package manager and the dock's intent answers exist before
     * HomeActivity is built.
     */
    @Before
    public void apps() {
        HomeTestApps.installDefaultSet();
    }

    /**
     * Depth-first, pre-order search that checks v itself before its children. It returns the first
     * view of the type in child order, or null when there is none.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Appends the text of every visible TextView under v to out, in depth-first order, and returns
     * out. Only each view's own visibility is checked, so a visible child of a hidden parent is
     * still collected.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Sends a horizontal drag at half the root's height: one DOWN at fromX, five MOVEs 20 ms apart
     * each a fifth nearer toX, then UP at 120 ms. For example, fromX 256 and toX 32 give moves at
     * 211.2, 166.4, 121.6, 76.8 and 32. The looper then idles for one second so the page movement
     * can settle.
     */
    private static void swipe(View root, float fromX, float toX) {
        float y = root.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, y, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * Drains the activity's queue of started intents and returns the first one that targets a
     * com.test package or the pass-code activity. Everything read before it is dropped, and it
     * returns null once the queue is empty, so a later call only sees later starts.
     */
    private static Intent nextApp(Activity a) {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getPackageName().startsWith("com.test.")) return i;
            if (i.getComponent() != null && i.getComponent().getClassName().equals(ActivityRequestPass.class.getName())) return i;
        }
        return null;
    }

    @Test
    public void swipeToAppLibraryAndHomeBackToFirstPage() {
        ActivityController<HomeActivity> c = HomeTestApps.startHome();
        View root = c.get().getWindow().getDecorView();
        int w = root.getWidth();
        PageAppsView first = find(root, PageAppsView.class);
        PageLibraryView library = find(root, PageLibraryView.class);

        // A drag from 80% to 10% of the width moves left, toward the library, which must then sit
        // at translation 0 within one pixel.
        swipe(root, w * 0.8f, w * 0.1f);
        assertEquals(0f, library.getTranslationX(), 1f);

        // A second HOME intent is delivered to the running activity through onNewIntent.
        // Afterwards the first apps page must be back at 0 and the library pushed right by exactly
        // one width.
        c.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        // Two seconds of idle let the return movement finish before the translations are read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0f, first.getTranslationX(), 1f);
        assertEquals(w, library.getTranslationX(), 1f);
    }

    /**
     * Finds a notification by key among those the service reports active, or returns null. Callers
     * therefore read it before cancelling it.
     */
    private static StatusBarNotification active(NotificationService service, String key) {
        for (StatusBarNotification n : service.getActiveNotifications()) {
            if (n.getKey().equals(key)) return n;
        }
        return null;
    }

    /**
     * Pre-order search for the first BaseView whose item is an ItemFolder, or null when there is
     * none.
     */
    private static View folder(View v) {
        if (v instanceof BaseView && ((BaseView) v).getApps() instanceof ItemFolder) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = folder(((ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Idles first because badge updates are posted, then returns every visible text under the
     * icon, so a count shows up as a string such as "2".
     */
    private static List<String> badges(View icon) {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return texts(icon, new ArrayList<>());
    }

    @Test
    public void notificationsPostedAndRemovedChangeBadges() {
        // Gmail and YouTube are added to the default set. The later assertions expect their counts
        // to add up on the folder icon: 1 + 1 = 2, then 1 after Gmail's notification is removed.
        TestApps.install("com.google.android.gm", "Gmail");
        TestApps.install("com.google.android.youtube", "YouTube");
        Context ctx = HomeTestApps.ctx();
        // Enabling the listener and turning badges on both happen before home starts, since the
        // home screen asks the service for counts at start.
        Settings.Secure.putString(ctx.getContentResolver(), "enabled_notification_listeners",
                ctx.getPackageName() + "/" + NotificationService.class.getName());
        MyShare.putEnableBadges(ctx, true);
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // The shadow holds the active list; addActiveNotification returns the new notification's
        // key. For notifications added after start, the test calls onNotificationPosted itself.
        ShadowNotificationListenerService system = Shadow.extract(service);
        Notification n = new Notification();
        // Two notes notifications exist before start, so the first check expects 2 without any
        // posted callback.
        String note = system.addActiveNotification("com.test.notes", 1, n);
        system.addActiveNotification("com.test.notes", 2, n);

        HomeActivity home = HomeTestApps.startHome().get(); // the home screen asks the service for the counts
        View root = home.getWindow().getDecorView();
        View notes = HomeTestApps.pageIcon(root, "com.test.notes");
        View folder = folder(root);
        assertTrue(badges(notes).contains("2"));

        String gmail = system.addActiveNotification("com.google.android.gm", 1, n);
        service.onNotificationPosted(active(service, gmail));
        service.onNotificationPosted(active(service, system.addActiveNotification("com.google.android.youtube", 1, n)));
        assertTrue(badges(folder).contains("2"));

        // The record is read before cancelNotification, so onNotificationRemoved gets the
        // notification that was active.
        StatusBarNotification removed = active(service, gmail);
        service.cancelNotification(gmail);
        service.onNotificationRemoved(removed);
        assertTrue(badges(folder).contains("1"));
        // Removing one of the two notes notifications must leave its badge at 1.
        removed = active(service, note);
        service.cancelNotification(note);
        service.onNotificationRemoved(removed);
        assertTrue(badges(notes).contains("1"));
    }

    @Test
    public void liveCalendarIconFromIconSetting() {
        HomeActivity home = HomeTestApps.startHome().get();
        View root = home.getWindow().getDecorView();
        // Sends the setting broadcast for notes with another id and an icon-change extra. The
        // notes page icon must then be a ViewAppCalendar.
        home.sendBroadcast(new Intent(SETTING).setPackage(home.getPackageName()).putExtra("data_id_notification", 2)
                .putExtra("data_pkg", "com.test.notes").putExtra("data_class_name", "com.test.notes.Main")
                .putExtra("data_icon_change", 2));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(HomeTestApps.pageIcon(root, "com.test.notes") instanceof ViewAppCalendar);

        // TIME_TICK is the broadcast the system sends each minute. After it, the calendar icon
        // must hold a drawable.
        home.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper();
        assertNotNull(((ViewAppCalendar) HomeTestApps.pageIcon(root, "com.test.notes")).getDrawableIm());
    }

    @Test
    public void settingChangesRenameAndHideApps() {
        HomeActivity home = HomeTestApps.startHome().get();
        View root = home.getWindow().getDecorView();
        // data_show_app given as a String must relabel the notes icon.
        home.sendBroadcast(new Intent(SETTING).setPackage(home.getPackageName()).putExtra("data_id_notification", 1)
                .putExtra("data_pkg", "com.test.notes").putExtra("data_class_name", "com.test.notes.Main")
                .putExtra("data_show_app", "My notes"));
        ShadowLooper.idleMainLooper();
        assertTrue(texts(HomeTestApps.pageIcon(root, "com.test.notes"), new ArrayList<>()).contains("My notes"));

        // The same extra given as boolean false, with another id, must take music off the apps
        // pages. pageIcon checks only apps pages, so this returns null even if a copy remains
        // elsewhere.
        home.sendBroadcast(new Intent(SETTING).setPackage(home.getPackageName()).putExtra("data_id_notification", 0)
                .putExtra("data_pkg", "com.test.music").putExtra("data_class_name", "com.test.music.Main")
                .putExtra("data_show_app", false));
        ShadowLooper.idleMainLooper();
        assertEquals(null, HomeTestApps.pageIcon(root, "com.test.music"));
    }

    @Test
    public void lockedAppAsksForPassCodeFirst() {
        // The pass code and a lock list holding notes are stored before start, so the home screen
        // finds them when it loads.
        MyShare.putPasswordApp(HomeTestApps.ctx(), "1234");
        ArrayList<ItemHide> locks = new ArrayList<>();
        locks.add(new ItemHide("com.test.notes", "com.test.notes.Main"));
        MyShare.putArrLockApp(HomeTestApps.ctx(), locks);
        HomeActivity home = HomeTestApps.startHome().get();

        // A tap on the locked icon must start the pass-code activity rather than the app.
        HomeTestApps.tap(HomeTestApps.pageIcon(home.getWindow().getDecorView(), "com.test.notes"));
        Intent pass = nextApp(home);
        assertEquals(ActivityRequestPass.class.getName(), pass.getComponent().getClassName());

        // Returning RESULT_OK for that request must lead to notes being launched. nextApp skips
        // any other intents in between.
        shadowOf(home).receiveResult(pass, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals("com.test.notes", nextApp(home).getComponent().getPackageName());
    }
}
