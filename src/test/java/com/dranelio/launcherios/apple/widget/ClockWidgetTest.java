/*
 * Opens the clock sheet and reads the texts recorded by the TextCanvas shadow. The four default
 * cities must be drawn, and Ha Noi's caption must be its day relative to the phone's date. day()
 * is also used by ClockEditorWidgetTest.
 */
package com.dranelio.launcherios.apple.widget;

import static org.junit.Assert.assertTrue;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.widget.W_clock.SettingClock;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.ZoneId;

/** The clock sheet draws the four default cities with their day (today, yesterday, tomorrow). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = TextCanvas.class)
public class ClockWidgetTest {

    static String day(String zone) {
        LocalDate there = LocalDate.now(ZoneId.of(zone));
        LocalDate here = LocalDate.now();
        // Compares the date in the zone with the phone's date: at 23:00 on a phone at UTC,
        // Asia/Ho_Chi_Minh (UTC+7) is already on the next date, which gives "Tomorrow".
        return there.equals(here) ? "Today" : there.isBefore(here) ? "Yesterday" : "Tomorrow";
    }

    @Test
    public void sheetShowsWorldCitiesWithTheirDay() {
        HomeActivity home = WidgetHome.start();
        TextCanvas.TEXTS.clear();
        BaseSettingWidget sheet = WidgetHome.openSheet(home, WidgetHome.CLOCK);
        assertTrue(sheet instanceof SettingClock);
        WidgetHome.idle();
        String texts = TextCanvas.TEXTS.toString();
        for (String city : new String[]{"Ha Noi", "Paris", "New York", "London"}) {
            assertTrue(texts, TextCanvas.TEXTS.contains(city));
        }
        // the row of four: Ha Noi's caption comes right after its name
        int i = TextCanvas.TEXTS.lastIndexOf("Ha Noi");
        // lastIndexOf takes the final drawing of "Ha Noi", and the text drawn right after it must
        // be the caption.
        assertTrue(texts, TextCanvas.TEXTS.get(i + 1).equals(day("Asia/Ho_Chi_Minh")));
    }
}
