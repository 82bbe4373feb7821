/*
 * Sends a sticky battery broadcast before home starts, then opens the battery sheet. The test
 * checks that the percentage among the texts recorded by the TextCanvas shadow comes from that
 * broadcast's level over its scale.
 */
package com.dranelio.launcherios.apple.widget;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.widget.W_pin.SettingBattery;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The battery widget draws the level of the battery broadcast. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = TextCanvas.class)
public class BatteryWidgetTest {

    @Test
    public void sheetShowsBatteryLevel() {
        // Level 74 on a scale of 200 gives 74 * 100 / 200 = 37, hence "37%"; because the scale is
        // not 100, drawing the raw level would fail the check. A sticky broadcast is still
        // delivered to a receiver registered after it was sent.
        WidgetHome.ctx().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 74).putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        HomeActivity home = WidgetHome.start();
        TextCanvas.TEXTS.clear();
        BaseSettingWidget sheet = WidgetHome.openSheet(home, WidgetHome.BATTERY);
        assertTrue(sheet instanceof SettingBattery);
        assertTrue(TextCanvas.TEXTS.toString(), TextCanvas.TEXTS.contains("37%"));
    }
}
