/*
 * Tests adding widgets to the home pages in three ways: the app's battery widget through the "+"
 * sheet, a kind that leads to the go-premium screen, and an installed Android widget bound through
 * AppWidgetManager. home clears Dexter's static instance, installs the default apps and starts
 * HomeActivity. tapCard opens a "+" sheet, taps a preview card by id and presses the setting
 * view's add button, waiting after each step until the next view exists. The edit tests in this
 * package reuse home, tapCard, battery and BATTERY.
 */
package com.dranelio.launcherios.apple.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.custom.LayoutApp;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetBattery;
import com.dranelio.launcherios.apple.ui.premium.ActivityGoPremium;
import com.dranelio.launcherios.apple.view.page.PageAppsView;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetSystem;
import com.dranelio.launcherios.apple.widget.view.ViewPickWidget;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Widgets on the home pages (the app's own kinds and Android's), from HomeActivity as HOME starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLauncherAppsStart.class)
public class HomeWidgetsTest {
    /**
     * View ids looked up with findViewById once the sheet has opened.
     */
    static final int ANALOG = 128, BATTERY = 132; // preview cards of the "+" sheet

    /**
     * Pre-order collection of every view of the type under v, v included, appended to out and
     * returned.
     */
    private static <T> List<T> all(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    static HomeActivity home() {
        // Dexter keeps a static instance, and nulling it by reflection means each test starts
        // without the previous test's instance.
        ReflectionHelpers.setStaticField(com.karumi.dexter.Dexter.class, "instance", null);
        HomeTestApps.installDefaultSet();
        return HomeTestApps.startHome().get();
    }

    /** Taps "+" and then the card: the card's add sheet (or the dialog it leads to) opens. */
    static void tapCard(HomeActivity a, int card) {
        // Uses the first ViewOrg in the window and its private imAddWidget button, read by
        // reflection.
        ViewOrg org = all(a.getWindow().getDecorView(), ViewOrg.class, new ArrayList<>()).get(0);
        tapCard(a, ReflectionHelpers.getField(org, "imAddWidget"), card);
    }

    /** The same through a given "+" button (the widget page has its own). */
    static void tapCard(HomeActivity a, View plus, int card) {
        View root = a.getWindow().getDecorView();
        // Each click is followed by a wait for the next view. The card id must exist before it is
        // clicked, a BaseSettingWidget must appear before its add button is pressed, and a dialog
        // must be showing at the end.
        plus.performClick();
        HomeTestApps.idleUntil(() -> root.findViewById(card) != null);
        root.findViewById(card).performClick();
        HomeTestApps.idleUntil(() -> !all(root, BaseSettingWidget.class, new ArrayList<>()).isEmpty());
        all(root, BaseSettingWidget.class, new ArrayList<>()).get(0).findViewById(601).performClick(); // "Add widget"
        HomeTestApps.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
    }

    static List<ViewWidget> battery(View root) {
        List<ViewWidget> out = new ArrayList<>();
        // Keeps, in tree order, only the ViewWidgets whose item is an ItemWidgetBattery.
        for (ViewWidget w : all(root, ViewWidget.class, new ArrayList<>())) {
            if (w.getApps() instanceof ItemWidgetBattery) out.add(w);
        }
        return out;
    }

    @Test
    public void batteryWidgetAddedToPageThenRemoved() {
        HomeActivity a = home();
        View root = a.getWindow().getDecorView();
        tapCard(a, BATTERY);
        List<ViewWidget> shown = battery(root);
        // The new widget must sit directly on an apps page.
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).getParent() instanceof PageAppsView);

        // the next start lays the saved widget out again
        HomeActivity again = HomeTestApps.startHome().get();
        View root2 = again.getWindow().getDecorView();
        // The second activity builds its own views, so the first window still holds the widget
        // removed below.
        HomeTestApps.idleUntil(() -> battery(root2).size() == 1);
        assertEquals(1, battery(root2).size());
        assertTrue(battery(root2).get(0).getParent() instanceof PageAppsView);

        // Removal goes through ViewOrg.onRemoveWidget with the widget's item and then needs the
        // dialog's button. Idling afterwards must clear the widget from the first window.
        ViewOrg org = all(root, ViewOrg.class, new ArrayList<>()).get(0);
        org.onRemoveWidget(shown.get(0).getApps());
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(123).performClick(); // "Remove"
        HomeTestApps.idleUntil(() -> battery(root).isEmpty());
        assertTrue(battery(root).isEmpty());
    }

    @Test
    public void premiumKindOpensGoPremium() {
        HomeActivity a = home();
        // This card must lead to a dialog whose button starts ActivityGoPremium. Other started
        // intents are drained and skipped.
        tapCard(a, ANALOG);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        d.findViewById(123).performClick(); // "Go Premium"
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(ActivityGoPremium.class.getName())) return;
        }
        throw new AssertionError("go-premium not started");
    }

    @Test
    public void systemWidgetBoundAndShown() {
        // A provider for the notes app with a 100-pixel minimum size. Its ActivityInfo and
        // ApplicationInfo carry the package name, so the info is filled in down to the
        // application.
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.test.notes", "com.test.notes.NoteWidget");
        info.minWidth = info.minHeight = 100;
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = "com.test.notes";
        info.providerInfo.name = "com.test.notes.NoteWidget";
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.applicationInfo.packageName = "com.test.notes";
        // The provider is registered and binding is allowed before home starts, so the picker can
        // list it and the add step can bind it.
        ShadowAppWidgetManager wm =
                shadowOf(AppWidgetManager.getInstance(HomeTestApps.ctx()));
        wm.addInstalledProvider(info);
        wm.setAllowedToBindAppWidgets(true);
        HomeActivity a = home();
        View root = a.getWindow().getDecorView();
        ViewOrg org = all(root, ViewOrg.class, new ArrayList<>()).get(0);
        ((View) ReflectionHelpers.getField(org, "imAddWidget")).performClick();
        RecyclerView list = all(all(root, ViewPickWidget.class, new ArrayList<>()).get(0), RecyclerView.class, new ArrayList<>()).get(0);
        // Waits until the picker's adapter reports more than two rows before scrolling.
        HomeTestApps.idleUntil(() -> list.getAdapter().getItemCount() > 2);
        list.scrollToPosition(1); // the user scrolls past the kinds of the app
        HomeTestApps.idleUntil(() -> !all(root, LayoutApp.class, new ArrayList<>()).isEmpty());
        all(root, LayoutApp.class, new ArrayList<>()).get(0).performClick(); // the Notes row
        HomeTestApps.idleUntil(() -> !all(root, BaseSettingWidget.class, new ArrayList<>()).isEmpty());
        all(root, BaseSettingWidget.class, new ArrayList<>()).get(0).findViewById(601).performClick(); // "Add widget"
        HomeTestApps.idleUntil(() -> !all(root, ViewWidgetSystem.class, new ArrayList<>()).isEmpty());
        ViewWidgetSystem shown =
                all(root, ViewWidgetSystem.class, new ArrayList<>()).get(0);
        // The added view must hold an AppWidgetHostView whose provider is the one registered
        // above, which shows the bind went through.
        assertNotNull(shown.getAppWidgetHostView());
        assertEquals(info.provider, shown.getAppWidgetHostView().getAppWidgetInfo().provider);
    }
}
