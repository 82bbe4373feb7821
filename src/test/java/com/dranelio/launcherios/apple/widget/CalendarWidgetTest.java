/*
 * Checks that the calendar widget's setting sheet draws today's events from the Calendar provider.
 * Events answers every query with fixed rows, filtered by the start range found in the selection.
 * TextCanvas records drawn text in TEXTS, which is cleared just before the sheet opens. Holiday,
 * Dentist and Prayer must be drawn, while Standup, which has already ended, must not. The month
 * name and the month grid's day numbers are checked as well.
 */
package com.dranelio.launcherios.apple.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.widget.W_calendar.SettingCalendar;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The calendar widget lists today's coming and all-day events of the Calendar provider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = TextCanvas.class)
public class CalendarWidgetTest {

    /** The Calendar provider with four events (all-day at 00:00, coming, already begun, weekly since last week), by the start range asked:
     *  the events table holds a repeating event's first start, its instances table each day's. */
    public static class Events extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Both times are computed on each query, so the rows are relative to the moment the
            // widget asks.
            long now = System.currentTimeMillis();
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            // The selection must contain a number after >= and one after <=. Group 1 is the lower
            // bound on start and group 2 the upper bound.
            Matcher range = Pattern.compile(">= (\\d+) .*<= (\\d+)").matcher(selection);
            // If the widget queries without a start range, the test fails with the selection text
            // as the message.
            assertTrue(selection, range.find());
            MatrixCursor c = new MatrixCursor(projection);
            // The instances table gives Prayer a start one minute from now. The events table gives
            // it a first start a week earlier, now + 60000 - 604800000 ms, which a range limited
            // to today leaves out.
            long prayer = uri.getPathSegments().contains("instances") ? now + 60000L : now + 60000L - 7 * 86400000L;
            // Each row follows the projection's order: title, an empty string, start, end, the
            // all-day flag and an ARGB colour. Holiday covers today from midnight with the flag
            // set to 1. Dentist starts in 2 minutes and ends 32 minutes from now. Standup ran from
            // 30 to 10 minutes ago.
            for (Object[] row : new Object[][]{
                    {"Holiday", "", today, today + 86400000L, 1, 0xff00ff00},
                    {"Dentist", "", now + 120000L, now + 1920000L, 0, 0xffff0000},
                    {"Standup", "", now - 1800000L, now - 600000L, 0, 0xff0000ff},
                    {"Prayer", "", prayer, prayer + 600000L, 0, 0xff00ffff}}) {
                long start = (long) row[2];
                // Both bounds are inclusive, so the widget's range alone decides which rows come
                // back.
                if (start >= Long.parseLong(range.group(1)) && start <= Long.parseLong(range.group(2))) c.addRow(row);
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void sheetListsTodaysEvents() {
        // Registered under com.android.calendar, the authority of the CalendarContract uris.
        Robolectric.setupContentProvider(Events.class, "com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        HomeActivity home = WidgetHome.start();
        // Cleared after the home screen has started, so only text drawn by the sheet counts.
        TextCanvas.TEXTS.clear();
        BaseSettingWidget sheet = WidgetHome.openSheetAfterPermission(home, WidgetHome.CALENDAR);
        assertTrue(sheet instanceof SettingCalendar);
        assertTrue(TextCanvas.TEXTS.toString(), TextCanvas.TEXTS.contains("Holiday"));
        assertTrue(TextCanvas.TEXTS.contains("Dentist"));
        assertFalse(TextCanvas.TEXTS.contains("Standup"));
        assertTrue(TextCanvas.TEXTS.contains("Prayer"));
        assertTrue(TextCanvas.TEXTS.contains(LocalDate.now().getMonth().name()));
        // the landscape sheet's month grid: the weekday initials and each day, here the last (the one before, on the last day itself)
        LocalDate last = LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth());
        // W is one of the grid's weekday initials.
        assertTrue(TextCanvas.TEXTS.contains("W"));
        assertTrue(TextCanvas.TEXTS.contains(String.valueOf((last.equals(LocalDate.now()) ? last.minusDays(1) : last).getDayOfMonth())));
    }
}
