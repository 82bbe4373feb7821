package com.dranelio.launcherios.apple.widget;

import static org.junit.Assert.assertTrue;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.widget.W_analog_clock.SettingAnalogClock;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

/** The analog clock turns its minute hand to the minute and its hour hand to the hour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = RotateCanvas.class)
public class AnalogClockWidgetTest {

    @Test
    public void sheetDrawsTheHandsAtTheTime() {
        HomeActivity home = WidgetHome.start();
        // ROTATIONS is static and shared; cleared so only turns made while the sheet draws are
        // checked.
        RotateCanvas.ROTATIONS.clear();
        // Taken before opening, so a minute that turns during drawing still matches one of the two
        // times.
        Calendar before = Calendar.getInstance();
        BaseSettingWidget sheet = WidgetHome.openSheet(home, WidgetHome.ANALOG);
        assertTrue(sheet instanceof SettingAnalogClock);
        // the minute may turn while the sheet draws: the hands show the time before or after it
        assertTrue(RotateCanvas.ROTATIONS.toString(), handsAt(before) || handsAt(Calendar.getInstance()));
    }

    private static boolean handsAt(Calendar now) {
        int h = now.get(Calendar.HOUR_OF_DAY), m = now.get(Calendar.MINUTE);
        // E.g. 14:35 gives a minute hand of 210 and an hour hand of 437, since integer division
        // drops the half, so the second turn must be 227.
        float minuteHand = m * 6, hourHand = (h * 60 + m) / 2;
        // the hour hand is turned on top of the minute hand's turn: together they make the hour's angle
        return Collections.indexOfSubList(RotateCanvas.ROTATIONS,
                Arrays.asList(minuteHand, hourHand - minuteHand)) >= 0;
    }
}
