package com.dranelio.launcherios.apple.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetBattery;
import com.dranelio.launcherios.apple.ui.premium.ActivityGoPremium;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Job 8: widgets on the home pages, from HomeActivity as HOME starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLauncherAppsStart.class)
public class HomeWidgetsTest {
    private static final int ANALOG = 128, BATTERY = 132; // preview cards of the "+" sheet

    private static <T> List<T> all(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    private static HomeActivity home() {
        ReflectionHelpers.setStaticField(com.karumi.dexter.Dexter.class, "instance", null);
        HomeTestApps.installDefaultSet();
        return HomeTestApps.startHome().get();
    }

    /** Taps "+" and then the card: the card's add sheet (or the dialog it leads to) opens. */
    private static void tapCard(HomeActivity a, int card) {
        View root = a.getWindow().getDecorView();
        ViewOrg org = all(root, ViewOrg.class, new ArrayList<>()).get(0);
        ((View) ReflectionHelpers.getField(org, "imAddWidget")).performClick();
        HomeTestApps.idleUntil(() -> root.findViewById(card) != null);
        root.findViewById(card).performClick();
        HomeTestApps.idleUntil(() -> !all(root, BaseSettingWidget.class, new ArrayList<>()).isEmpty());
        all(root, BaseSettingWidget.class, new ArrayList<>()).get(0).findViewById(601).performClick(); // "Add widget"
        HomeTestApps.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
    }

    private static List<ViewWidget> battery(View root) {
        List<ViewWidget> out = new ArrayList<>();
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
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).getParent() instanceof com.dranelio.launcherios.apple.view.page.PageAppsView);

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
}
