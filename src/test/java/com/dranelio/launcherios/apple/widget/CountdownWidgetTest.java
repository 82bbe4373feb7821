/*
 * Robolectric tests open the countdown and day-counter setting sheets on a home screen started by
 * WidgetHome, and check the texts the sheets draw. TextCanvas puts every string passed to
 * Canvas.drawText into one static list. Each test therefore clears that list after the home has
 * started and before the sheet opens, so only the sheet's own drawing is checked. The expected day
 * counts are worked out from the run's current date, so the tests hold on any day.
 */
package com.dranelio.launcherios.apple.widget;

import static org.junit.Assert.assertTrue;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.widget.W_countdown.SettingCountdown;
import com.dranelio.launcherios.apple.widget.W_daycounter.SettingDayCounter;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** Countdown (days left to 30 October next year) and day counter (days since 30 October last year). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = TextCanvas.class)
public class CountdownWidgetTest {

    @Test
    public void countdownSheetShowsDaysLeftAndTitle() {
        HomeActivity home = WidgetHome.start();
        // Clearing here, after start() and before openSheet(), drops what the home screen drew, so
        // the later contains() checks only see the sheet's texts.
        TextCanvas.TEXTS.clear();
        BaseSettingWidget sheet = WidgetHome.openSheet(home, WidgetHome.COUNTDOWN);
        assertTrue(sheet instanceof SettingCountdown);
        LocalDate today = LocalDate.now();
        // The target is always next year's 30 October, even when this year's has not passed yet.
        // The sheet must therefore draw exactly this count followed by " Days".
        long left = ChronoUnit.DAYS.between(today, LocalDate.of(today.getYear() + 1, 10, 30));
        // Passing the list's toString as the message makes a failure print every drawn string.
        assertTrue(TextCanvas.TEXTS.toString(), TextCanvas.TEXTS.contains(left + " Days"));
        assertTrue(TextCanvas.TEXTS.contains("Countdown"));
    }

    @Test
    public void dayCounterSheetShowsDaysSince() {
        HomeActivity home = WidgetHome.start();
        TextCanvas.TEXTS.clear();
        BaseSettingWidget sheet = WidgetHome.openSheet(home, WidgetHome.DAY_COUNTER);
        assertTrue(sheet instanceof SettingDayCounter);
        LocalDate today = LocalDate.now();
        // The count runs from last year's 30 October, so it is never below 63, the value on 1
        // January. The expected text uses a lower-case "days since", unlike the countdown's
        // "Days".
        long since = ChronoUnit.DAYS.between(LocalDate.of(today.getYear() - 1, 10, 30), today);
        assertTrue(TextCanvas.TEXTS.toString(), TextCanvas.TEXTS.contains(since + " days since"));
    }
}
