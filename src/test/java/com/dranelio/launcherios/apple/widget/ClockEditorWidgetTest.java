/*
 * Exercises the clock widget's two editors. The first test changes the one-city clock's city
 * through the picker and then closes a reopened picker with a downward drag. The second swipes the
 * sheet to the four-city row, swaps one city and drags the last row to the top. Offsets are
 * checked against fromHere, which mirrors the widget's two formats. Each test ends by closing the
 * editor and polling the saved rows for the four zone ids in order.
 */
package com.dranelio.launcherios.apple.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.database.item.ItemDataSave;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetClock;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetClock;
import com.dranelio.launcherios.apple.widget.W_clock.custom.ViewClockWorldHor;
import com.dranelio.launcherios.apple.widget.W_clock.item.ItemTimeShow;
import com.dranelio.launcherios.apple.widget.editwidget.ViewPickCity;
import com.dranelio.launcherios.apple.widget.editwidget.adapter.ItemWorldClock;
import com.dranelio.launcherios.apple.widget.editwidget.edit.ClockSettingCity;
import com.dranelio.launcherios.apple.widget.editwidget.edit.ClockSettingWorld;
import com.dranelio.launcherios.apple.widget.editwidget.edit.ViewEditWidget;
import com.dranelio.launcherios.apple.widget.editwidget.edit.ViewFourCity;
import com.dranelio.launcherios.apple.widget.editwidget.edit.ViewItemCity;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The clock's editors: pick a city of assets/country.json (search; a swipe down closes the picker) and reorder the four cities (drag). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = TextCanvas.class)
public class ClockEditorWidgetTest {

    /** The zone's hours from the phone's zone as the clock writes them: "+9", "+5,5" (city) or "+9HRS", "+5:30" (row). */
    private static String fromHere(String zone, boolean row) {
        Instant now = Instant.now();
        // Minutes between the zone and the phone's zone at this instant, with daylight saving
        // counted on both sides: from a phone at UTC, Tokyo gives 540 and Kolkata 330.
        int min = (ZoneId.of(zone).getRules().getOffset(now).getTotalSeconds()
                - ZoneId.systemDefault().getRules().getOffset(now).getTotalSeconds()) / 60;
        int h = min / 60, m = Math.abs(min % 60);
        String hours = (h > 0 ? "+" : "") + h;
        if (row) return hours + (m == 0 ? "HRS" : ":" + m);
        // City format writes the minutes as tenths of an hour by integer division: 30 / 6 = 5, so
        // Kolkata seen from UTC is "+5,5", while Tokyo is "+9" in this format and "+9HRS" in the
        // row format.
        return m == 0 ? hours : hours + "," + m / 6;
    }

    /** In the city picker: types the search, taps the one city left. */
    private static void pickCity(View root, String search) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPickCity picker = WidgetHome.one(root, ViewPickCity.class);
        // Waiting for the full list first means the search below filters a filled list.
        WidgetHome.idleUntil(() -> WidgetHome.all(picker, ItemWorldClock.class).size() > 1); // country.json read
        WidgetHome.one(picker, EditText.class).setText(search);
        WidgetHome.idleUntil(() -> WidgetHome.all(picker, ItemWorldClock.class).size() == 1);
        // Cleared just before the tap, so callers see only the texts drawn after the city changes.
        TextCanvas.TEXTS.clear();
        WidgetHome.one(picker, ItemWorldClock.class).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Closes the editor; the page is then saved (on a thread) with the clock's cities. */
    private static void closeEditorAndCheckSaved(View root, List<String> zones) {
        WidgetHome.one(root, ViewEditWidget.class).performClick();
        // The save runs on another thread, so the expected list is polled for; the assert after it
        // shows both lists on a mismatch.
        WidgetHome.idleUntil(() -> saved().equals(zones));
        assertEquals(zones, saved());
    }

    private static List<String> saved() {
        List<String> out = new ArrayList<>();
        for (ItemDataSave d : WidgetHome.savedWidgets()) {
            ItemWidgetClock c = d.itemWidgetClock;
            // Each saved clock adds its four zone names in t1..t4 order, so an equal four-name
            // list also requires exactly one saved clock.
            if (c != null) for (ItemTimeShow t : Arrays.asList(c.getT1(), c.getT2(), c.getT3(), c.getT4())) out.add(t.name);
        }
        return out;
    }

    @Test
    public void cityClockShowsThePickedCityWithItsHours() {
        HomeActivity home = WidgetHome.start();
        View root = home.getWindow().getDecorView();
        WidgetHome.add(WidgetHome.openSheet(home, WidgetHome.CLOCK)); // first size: one city
        ViewWidgetClock widget = WidgetHome.one(root, ViewWidgetClock.class);
        ClockSettingCity editor = WidgetHome.edit(home, widget, ClockSettingCity.class);
        TextView city = editor.findViewById(665);
        assertEquals("Ha Noi, Viet Nam", city.getText().toString());
        city.performClick();
        pickCity(root, "tokyo");
        assertEquals("Tokyo, Japan", city.getText().toString());
        assertEquals("Asia/Tokyo", ((ItemWidgetClock) widget.getApps()).getT1().name);
        // The one-city face must draw the city's code and its offset in the city format.
        assertTrue(TextCanvas.TEXTS.toString(), TextCanvas.TEXTS.containsAll(Arrays.asList("TOK", fromHere("Asia/Tokyo", false))));
        city.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPickCity picker = WidgetHome.one(root, ViewPickCity.class);
        View list = WidgetHome.one(picker, RecyclerView.class);
        long t = SystemClock.uptimeMillis();
        // MOVE events at y 100 and then 300, with no DOWN, make a 200-pixel downward drag on the
        // list; after the UP, the picker must be detached.
        for (float y : new float[]{100, 300}) list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 300, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(picker.getParent());
        closeEditorAndCheckSaved(root, Arrays.asList("Asia/Tokyo", "Europe/Paris", "America/New_York", "Europe/London"));
    }

    @Test
    public void worldRowShowsThePickedCityAndTheNewOrder() {
        HomeActivity home = WidgetHome.start();
        View root = home.getWindow().getDecorView();
        BaseSettingWidget sheet = WidgetHome.openSheet(home, WidgetHome.CLOCK);
        for (int i = 0; i < 2; i++) { // swipe to the third size: four cities in a row
            // Each swipe crosses the sheet from 80% to 20% of its width at 60% of its height; two
            // swipes step from the first size to the third.
            float w = sheet.getWidth(), y = sheet.getHeight() * 0.6f;
            long t = SystemClock.uptimeMillis();
            sheet.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.8f, y, 0));
            sheet.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w * 0.5f, y, 0));
            sheet.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.2f, y, 0));
            WidgetHome.idle();
        }
        WidgetHome.add(sheet);
        ViewWidgetClock widget = WidgetHome.one(root, ViewWidgetClock.class);
        assertTrue(widget.getViewClock() instanceof ViewClockWorldHor);
        ClockSettingWorld editor = WidgetHome.edit(home, widget, ClockSettingWorld.class);

        // the second city (Paris) becomes Kolkata
        ViewFourCity four = editor.findViewById(666);
        WidgetHome.one(WidgetHome.all(four, ViewItemCity.class).get(1), TextView.class).performClick();
        pickCity(root, "kolkata");
        int i = TextCanvas.TEXTS.lastIndexOf("Kolkata"); // then its day and its hours from here
        // The two texts right after the last drawn "Kolkata" must be its day, as
        // ClockWidgetTest.day computes it, and its offset in the row format.
        assertEquals(Arrays.asList(ClockWidgetTest.day("Asia/Kolkata"), fromHere("Asia/Kolkata", true)), TextCanvas.TEXTS.subList(i + 1, i + 3));

        // drag the last city (London) by its handle to the top
        ViewItemCity london = WidgetHome.all(four, ViewItemCity.class).get(3);
        // x is 10 px in from the right edge, where the handle is. y is London's row centre, taken
        // from translationY, the offset each row is placed at.
        float x = four.getWidth() - 10, y = london.getTranslationY() + london.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        four.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 4; k++) {
            // Four moves of y/4 each bring the finger from the row centre to 0, with an idle
            // between moves so the drag can follow each step.
            four.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 50, MotionEvent.ACTION_MOVE, x, y - k * y / 4, 0));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        TextCanvas.TEXTS.clear();
        four.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 1, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> names = new ArrayList<>(TextCanvas.TEXTS);
        // retainAll keeps the four city names in drawn order and drops every other text.
        names.retainAll(Arrays.asList("Ha Noi", "Kolkata", "New York", "London"));
        assertEquals(Arrays.asList("London", "Ha Noi", "Kolkata", "New York"), names);

        // Ha Noi is saved as Asia/Ho_Chi_Minh; Kolkata took Paris's slot and London moved from
        // last to first.
        closeEditorAndCheckSaved(root, Arrays.asList("Europe/London", "Asia/Ho_Chi_Minh", "Asia/Kolkata", "America/New_York"));
    }
}
