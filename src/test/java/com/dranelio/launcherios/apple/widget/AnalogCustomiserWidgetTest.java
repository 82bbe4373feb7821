/*
 * Drives the analog clock's customiser from start to finish. A clock is added to home and its
 * editor is opened, then the style, the "other" colour and the circle checkbox are changed. The
 * home clock's item must keep its old values until Change is pressed. After the press the test
 * checks the live item, then the date texts drawn in the new style, then the saved widget rows,
 * which it polls for. TextCanvas runs as a Robolectric shadow, and its TEXTS list is read as the
 * drawn strings.
 */
package com.dranelio.launcherios.apple.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.custom.ViewTab;
import com.dranelio.launcherios.apple.database.item.ItemDataSave;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetAnalog;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetAnalogClock;
import com.dranelio.launcherios.apple.widget.editwidget.custom.CustomWidgetAnalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** The analog clock's own customiser tabs (its 15 styles, the "other" colour, circle) change the clock on home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = TextCanvas.class)
public class AnalogCustomiserWidgetTest {

    @Test
    public void styleOtherColourAndCircleChangeTheAnalogClock() {
        WidgetHome.ctx().getSharedPreferences("rm_save", 0).edit().putBoolean("pay", true).commit(); // the analog clock is premium
        HomeActivity home = WidgetHome.start();
        WidgetHome.add(WidgetHome.openSheet(home, WidgetHome.ANALOG));
        ViewWidgetAnalogClock shown = WidgetHome.one(home.getWindow().getDecorView(), ViewWidgetAnalogClock.class);
        // item is the object the home view holds; before is a separate copy made now, so the
        // asserts after Change compare the new values with the old ones.
        ItemWidgetAnalog item = (ItemWidgetAnalog) shown.getApps(), before = new ItemWidgetAnalog(item);
        CustomWidgetAnalog custom = WidgetHome.edit(home, shown, CustomWidgetAnalog.class);
        ViewTab tabs = WidgetHome.one(custom, ViewTab.class);
        RecyclerView rv = WidgetHome.one(custom, RecyclerView.class);
        // The assert of style 2 below depends on picking position 2 in the styles list.
        tabs.getChildAt(1).performClick(); // styles
        CustomiserWidgetTest.pick(rv, 2);
        tabs.getChildAt(4).performClick(); // other (the date's colour)
        CustomiserWidgetTest.pick(rv, 2);
        WidgetHome.one(custom, CheckBox.class).performClick(); // circle
        assertEquals(before.getStyle(), item.getStyle()); // the home's clock is still the old one

        // Cleared just before Change, so the date check below sees only the texts drawn after the
        // new style is applied.
        TextCanvas.TEXTS.clear();
        custom.findViewById(601).performClick(); // "Change"
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(2, item.getStyle());
        assertNotEquals(before.getColorOther(), item.getColorOther());
        assertEquals(!before.isCircle(), item.isCircle());
        // style 2 draws the date (day, weekday) in the "other" colour (the default style 6 draws no weekday)
        LocalDate today = LocalDate.now();
        String weekday = today.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault()).toUpperCase(Locale.getDefault());
        // indexOfSubList needs the day of month and the weekday as two neighbouring drawn texts in
        // that order: on a Monday the 3rd in an English locale, "3" then "MON".
        assertTrue(TextCanvas.TEXTS.toString(), Collections.indexOfSubList(TextCanvas.TEXTS,
                Arrays.asList(String.valueOf(today.getDayOfMonth()), weekday)) >= 0);
        WidgetHome.idleUntil(() -> savedStyle() == 2);
        assertEquals(2, savedStyle());
    }

    private static int savedStyle() {
        // Returns the style of the first saved analog clock, or -1 while none is saved, which
        // keeps the poll above waiting.
        for (ItemDataSave d : WidgetHome.savedWidgets()) if (d.itemWidgetAnalog != null) return d.itemWidgetAnalog.getStyle();
        return -1;
    }
}
