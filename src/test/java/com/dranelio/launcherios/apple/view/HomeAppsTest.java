/*
 * Starts HomeActivity with the fixed app set from HomeTestApps and checks where icons land: four
 * apps in the dock (ViewAppsBot), the others in PageAppsView pages. A tap on a page icon must
 * start that app's Main activity, and package added and removed broadcasts must add and drop page
 * icons. On a second start, the dock saved in the Prefe prefs must win over a different app now
 * answering web intents. ShadowLauncherAppsStart is installed as a shadow for every test here.
 */
package com.dranelio.launcherios.apple.view;

import static com.dranelio.launcherios.apple.view.HomeTestApps.icons;
import static com.dranelio.launcherios.apple.view.HomeTestApps.pkgOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.testutil.TestApps;
import com.dranelio.launcherios.apple.view.bottom.ViewAppsBot;
import com.dranelio.launcherios.apple.view.page.PageAppsView;
import com.dranelio.launcherios.apple.view.page.app.BaseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Installed apps on the home pages and the dock; a tap opens the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLauncherAppsStart.class)
public class HomeAppsTest {

    @Before
    public void apps() {
        HomeTestApps.installDefaultSet();
    }

    /**
     * Collects the package of each icon whose direct parent is of the given type, in the order
     * icons() returns them.
     */
    private static List<String> pkgs(View root, Class<?> parent) {
        List<String> out = new ArrayList<>();
        for (BaseView v : icons(root)) {
            if (parent.isInstance(v.getParent())) out.add(pkgOf(v));
        }
        return out;
    }

    /**
     * Only icons whose parent is a PageAppsView count, so a dock icon for the same package is
     * never returned; throws when there is none.
     */
    private static BaseView icon(View root, String pkg) {
        for (BaseView v : icons(root)) {
            if (v.getParent() instanceof PageAppsView && pkgOf(v).equals(pkg)) return v;
        }
        throw new AssertionError("no icon for " + pkg);
    }

    @Test
    public void appsOnPagesDockAndTapOpensApp() {
        HomeActivity home = HomeTestApps.startHome().get();
        View root = home.getWindow().getDecorView();

        List<String> dock = pkgs(root, ViewAppsBot.class);
        assertEquals(4, dock.size());
        // With the size fixed at 4, containsAll means the dock holds exactly these four apps.
        assertTrue(dock.containsAll(List.of("com.test.sms", "com.test.dialer", "com.test.gallery", "com.test.browser")));
        assertTrue(pkgs(root, PageAppsView.class).containsAll(List.of("com.test.notes", "com.test.music", "com.test.maps")));

        HomeTestApps.tap(icon(root, "com.test.notes"));
        Intent started = HomeTestApps.nextStarted(home, "com.test.notes");
        assertEquals("com.test.notes", started.getComponent().getPackageName());
        assertEquals("com.test.notes.Main", started.getComponent().getClassName());
    }

    @Test
    public void packageBroadcastsAddAndRemoveIcons() {
        HomeActivity home = HomeTestApps.startHome().get();
        View root = home.getWindow().getDecorView();

        TestApps.install("com.test.camera", "Camera");
        // The app is installed before the broadcast, so the package manager already knows it when
        // the home screen reacts.
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.test.camera")));
        HomeTestApps.idleUntil(() -> pkgs(root, PageAppsView.class).contains("com.test.camera"));
        assertTrue(pkgs(root, PageAppsView.class).contains("com.test.camera"));

        // Music stays installed in the package manager; only the broadcast drives removal of its
        // icon.
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.test.music")));
        HomeTestApps.idleUntil(() -> !pkgs(root, PageAppsView.class).contains("com.test.music"));
        assertFalse(pkgs(root, PageAppsView.class).contains("com.test.music"));
    }

    @Test
    public void savedLayoutIsShownOnNextStart() {
        ActivityController<HomeActivity> first = HomeTestApps.startHome();
        // Waits until the saved dock layout under view_bot names the browser before destroying, so
        // the second start has a saved layout to read.
        HomeTestApps.idleUntil(() -> HomeTestApps.ctx().getSharedPreferences("Prefe", 0).getString("view_bot", "").contains("com.test.browser"));
        first.pause().stop().destroy();

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        // The browser no longer answers web intents and web2 does, so a dock built afresh would
        // not match; finding the browser in the dock shows the saved layout was used.
        shadowOf(HomeTestApps.ctx().getPackageManager()).removeResolveInfosForIntent(web, "com.test.browser");
        HomeTestApps.answers(web, TestApps.install("com.test.web2", "Web"));
        View root = HomeTestApps.startHome().get().getWindow().getDecorView();
        List<String> dock = pkgs(root, ViewAppsBot.class);
        assertTrue(dock.contains("com.test.browser"));
        assertFalse(dock.contains("com.test.web2"));
        // web2 is installed, so it still appears on a page even though the dock does not hold it.
        assertTrue(pkgs(root, PageAppsView.class).containsAll(List.of("com.test.notes", "com.test.web2")));
    }
}
