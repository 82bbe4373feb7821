/*
 * Drives the widget customiser end to end. A countdown is placed on the home screen and its "Edit
 * Widget" menu is opened. An avatar image is then picked and cropped through the real uCrop
 * activity, one cell is chosen in each tab, and the title, date and time are set. The test checks
 * that the home's item keeps its old content until "Change" is tapped. After "Change", style,
 * colours, fonts, icon list, avatar file and date must all differ from a copy taken beforehand,
 * and the new title must reach the "Prefe" preferences. The helpers answer started activities in
 * the order the home started them, and they let the main looper catch up after each tap.
 */
package com.dranelio.launcherios.apple.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.custom.ViewTab;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCountdown;
import com.dranelio.launcherios.apple.testutil.Views;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetBitmap;
import com.dranelio.launcherios.apple.widget.editwidget.custom.ViewCustomWidget;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Each tab of the customiser changes a countdown on the home screen; "Change" replaces it there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = TextCanvas.class)
public class CustomiserWidgetTest {

    /** Taps the index-th cell of the tab's list (the icons load on a worker thread). */
    static void pick(RecyclerView rv, int index) {
        // Polls until the RecyclerView has a child at that index, because a tap on an unloaded
        // cell would find nothing.
        WidgetHome.idleUntil(() -> rv.getChildAt(index) != null);
        // Taps the first view with a click listener among those WidgetHome.all returns for the
        // cell, and returns after the first click. If none has a listener, the method fails below.
        for (View v : WidgetHome.all(rv.getChildAt(index), View.class)) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                WidgetHome.idle();
                return;
            }
        }
        throw new AssertionError("no cell " + index);
    }

    /** Answers the activity that the home screen started for a result. */
    private static void answer(HomeActivity home, Intent data) {
        // getNextStartedActivityForResult takes the oldest pending request off the queue, so each
        // call answers the next activity the home started, in order.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        WidgetHome.idle();
    }

    private static void later() {
        // Advances the main looper's clock by 500 ms, so that delayed posts queued by a tap or
        // dialog button run before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void ok(DialogFragment picker) {
        // Taps the picker dialog's own OK button, then waits the 500 ms so the fragment's result
        // reaches the customiser.
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        later();
    }

    @Test
    public void tabsChangeTheCountdownOnHome() throws Exception {
        WidgetHome.ctx().getSharedPreferences("rm_save", 0).edit().putBoolean("pay", true).commit(); // the test's own purchase
        HomeActivity home = WidgetHome.start();
        View root = home.getWindow().getDecorView();
        WidgetHome.add(WidgetHome.openSheet(home, WidgetHome.COUNTDOWN));
        ViewWidget shown = WidgetHome.one(root, ViewWidgetBitmap.class);
        ItemWidgetCountdown item = (ItemWidgetCountdown) shown.getApps();
        // Built from the item before any edit, for the assertNotEquals checks after "Change".
        ItemWidgetCountdown before = new ItemWidgetCountdown(item);
        Views.longPressMenu(shown, home.getString(R.string.edit_widget));
        ViewCustomWidget custom = WidgetHome.one(root, ViewCustomWidget.class);
        // A real 40x40 PNG in the cache is handed back as the "picked" image, so the crop step has
        // a file to read.
        File png = new File(WidgetHome.ctx().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((View) ReflectionHelpers.getField(custom, "imAva1")).performClick();
        answer(home, new Intent().setData(Uri.fromFile(png)));
        // peek leaves the crop request queued, so the answer() on the next line can take it.
        Intent crop = shadowOf(home).peekNextStartedActivityForResult().intent;
        // Runs the real UCropActivity with the home's crop intent and returns its result intent to
        // the home.
        answer(home, shadowOf(Robolectric.buildActivity(UCropActivity.class, crop).setup().get()).getResultIntent());
        ViewTab tabs = WidgetHome.one(custom, ViewTab.class);
        RecyclerView rv = WidgetHome.one(custom, RecyclerView.class);
        // cell[t] is the cell tapped in tab t, so the loop needs at most six tabs. A seventh tab
        // would index past the array.
        int[] cell = {3, 1, 1, 0, 2, 3}; // background, style, icon, font, second font, text colour (first row)
        for (int t = 0; t < tabs.getChildCount(); t++) {
            tabs.getChildAt(t).performClick();
            pick(rv, cell[t]);
        }
        // title
        custom.findViewById(5444).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        WidgetHome.one(rename.getWindow().getDecorView(), EditText.class).setText("Exam");
        rename.findViewById(123).performClick();
        later();
        // date, then time
        custom.findViewById(5445).performClick();
        WidgetHome.idle();
        // Ten days ahead, so the countdown should later draw "10".
        LocalDate day = LocalDate.now().plusDays(10);
        DatePickerDialog date = (DatePickerDialog) home.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // The picker counts months from 0 but LocalDate from 1, hence the -1; March, for example,
        // becomes 2.
        date.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        ok(date);
        // Confirming the date opens the time picker, which is confirmed unchanged.
        ok((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("Timepickerdialog"));
        assertEquals("Countdown", item.getContent()); // the home's widget is still the old one

        // Cleared so the text check below only sees what is redrawn after "Change".
        TextCanvas.TEXTS.clear();
        custom.findViewById(601).performClick(); // "Change"
        later();
        // Style 1 comes from tapping cell 1 in the style tab.
        assertEquals(1, item.getStyle());
        assertNotEquals(before.getColor1(), item.getColor1());
        assertNotEquals(before.getColorText(), item.getColorText());
        assertNotEquals(before.getFont(), item.getFont());
        assertNotEquals(before.getFont1(), item.getFont1());
        assertEquals(1, item.getArrIcon().size());
        assertTrue(new File(item.getAva1()).length() > 0);
        // The stored epoch millis are turned into a date in the system zone, which must be the day
        // picked ten days ahead.
        assertEquals(day, Instant.ofEpochMilli(item.getTime()).atZone(ZoneId.systemDefault()).toLocalDate());
        assertTrue(TextCanvas.TEXTS.toString(), TextCanvas.TEXTS.containsAll(Arrays.asList("Exam", "10")));
        // The saved preferences are read as one string and searched for the JSON fragment. The
        // test polls until it appears, and the assertion fails if polling ends without it.
        BooleanSupplier saved = () -> WidgetHome.ctx().getSharedPreferences("Prefe", 0).getAll().toString().contains("\"content\":\"Exam\"");
        WidgetHome.idleUntil(saved);
        assertTrue(saved.getAsBoolean());
    }
}
