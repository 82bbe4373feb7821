/*
 * Tests placing Android app widgets from the launcher's "+" sheet, using providers registered on
 * the AppWidgetManager shadow under one package. One test chooses among two providers, swipes the
 * size sheet to the 4x2 card and answers the configure activity. Another refuses the bind
 * permission so that the home must ask with ACTION_APPWIDGET_BIND. A third uses the widget's
 * editor to set a background colour, turn the background off and save both. The helpers open the
 * Notes row, drain started intents until the one wanted appears, and wait for the ViewWidgetSystem
 * to be attached before it is returned.
 */
package com.dranelio.launcherios.apple.widget;

import static com.dranelio.launcherios.apple.widget.WidgetHome.all;
import static com.dranelio.launcherios.apple.widget.WidgetHome.idleUntil;
import static com.dranelio.launcherios.apple.widget.WidgetHome.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.custom.LayoutApp;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.testutil.Views;
import com.dranelio.launcherios.apple.view.ViewOrg;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetSystem;
import com.dranelio.launcherios.apple.widget.editwidget.edit.SystemSetting;
import com.dranelio.launcherios.apple.widget.editwidget.edit.ViewEditWidget;
import com.dranelio.launcherios.apple.widget.view.ViewPickWidget;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;
import com.flask.colorpicker.ColorPickerView;
import com.helping.mualim.saltana.oman.alaktarooni.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Android's widgets from the "+" sheet: provider, size, bind, configure, show; their editor. */
@RunWith(RobolectricTestRunner.class)
public class SystemWidgetTest {
    /**
     * Package shared by every fake provider, so all of them appear in one app row.
     */
    private static final String NOTES = "com.test.notes";

    private static ShadowAppWidgetManager widgets() {
        // The shadow of the context's AppWidgetManager, through which providers are installed and
        // bind permission is set.
        return shadowOf(AppWidgetManager.getInstance(WidgetHome.ctx()));
    }

    /** An installed widget provider of the Notes app; configure names its set-up screen, if any. */
    private static AppWidgetProviderInfo provider(String name, String configure) {
        // A provider with a 100x100 minimum size and package info pointing at NOTES. Each call
        // installs one more provider, so two calls give the picker two previews.
        AppWidgetProviderInfo p = new AppWidgetProviderInfo();
        p.provider = new ComponentName(NOTES, NOTES + "." + name);
        // A null configure leaves the provider without a set-up screen, so placing it starts no
        // ACTION_APPWIDGET_CONFIGURE.
        p.configure = configure == null ? null : new ComponentName(NOTES, NOTES + "." + configure);
        p.minWidth = p.minHeight = 100;
        p.providerInfo = new ActivityInfo();
        p.providerInfo.packageName = NOTES;
        p.providerInfo.name = p.provider.getClassName();
        p.providerInfo.applicationInfo = new ApplicationInfo();
        p.providerInfo.applicationInfo.packageName = NOTES;
        widgets().addInstalledProvider(p);
        return p;
    }

    /** "+", then the Notes row below the app's own kinds. */
    private static void tapNotesRow(HomeActivity a) {
        View root = a.getWindow().getDecorView();
        ((View) ReflectionHelpers.getField(one(root, ViewOrg.class), "imAddWidget")).performClick();
        RecyclerView rows = one(one(root, ViewPickWidget.class), RecyclerView.class);
        // Waits until the list holds more than two rows, then scrolls to row 1 so its LayoutApp is
        // laid out and can be found.
        idleUntil(() -> rows.getAdapter().getItemCount() > 2);
        rows.scrollToPosition(1);
        idleUntil(() -> !all(root, LayoutApp.class).isEmpty());
        one(root, LayoutApp.class).performClick();
        WidgetHome.idle();
    }

    private static Intent started(HomeActivity a, String action) {
        Intent i;
        // getNextStartedActivity removes each intent it returns, so the intents skipped before the
        // match are gone. Nothing matching means an AssertionError.
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            if (action.equals(i.getAction())) return i;
        }
        throw new AssertionError("not started: " + action);
    }

    private static ViewWidgetSystem shown(HomeActivity a) {
        View root = a.getWindow().getDecorView();
        // Polls until a ViewWidgetSystem is attached, because it appears only after the bind and
        // configure results are handled.
        idleUntil(() -> !all(root, ViewWidgetSystem.class).isEmpty());
        return one(root, ViewWidgetSystem.class);
    }

    @Test
    public void chosenProviderAndSizeConfiguredThenShown() {
        provider("NoteWidget", null);
        AppWidgetProviderInfo list = provider("ListWidget", "ListSetup");
        // With binding allowed, no ACTION_APPWIDGET_BIND is expected, and the flow goes on to
        // configure.
        widgets().setAllowedToBindAppWidgets(true);
        HomeActivity a = WidgetHome.start();
        tapNotesRow(a);
        // two providers: the dialog offers both; the user takes the second
        RecyclerView previews = ShadowDialog.getLatestDialog().findViewById(R.id.rv_preview);
        idleUntil(() -> previews.getChildCount() == 2);
        previews.getChildAt(1).findViewById(R.id.im_preview).performClick();
        idleUntil(() -> !all(a.getWindow().getDecorView(), BaseSettingWidget.class).isEmpty());
        BaseSettingWidget sheet = one(a.getWindow().getDecorView(), BaseSettingWidget.class);
        // Waits for layout, because the swipe coordinates come from the sheet's size.
        idleUntil(() -> sheet.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // A leftward swipe on the middle line from 80% of the width to 10%. For example, at width
        // 1000 it goes from 800 through 400 to 100.
        float y = sheet.getHeight() / 2f, x = sheet.getWidth() * 0.8f;
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x / 2, y, 0));
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x / 8, y, 0)); // to the 4x2 card
        WidgetHome.add(sheet);

        Intent configure = started(a, AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        assertEquals(list.configure, configure.getComponent());
        // -1 marks a missing id. The same id is returned in the result, as a configure activity
        // does.
        int id = configure.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        shadowOf(a).receiveResult(configure, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        ViewWidgetSystem w = shown(a);
        assertEquals(list.provider, w.getAppWidgetHostView().getAppWidgetInfo().provider);
        // Size value 8 is what the test expects after the swipe to the 4x2 card.
        assertEquals(8, ((ItemWidget) w.getApps()).getSizeView());
    }

    @Test
    public void bindAskedWhenNotAllowedThenShown() {
        AppWidgetProviderInfo note = provider("NoteWidget", null);
        // Refused, so the home has to start the system's bind request, which is asserted next.
        widgets().setAllowedToBindAppWidgets(false);
        HomeActivity a = WidgetHome.start();
        tapNotesRow(a);
        WidgetHome.add(one(a.getWindow().getDecorView(), BaseSettingWidget.class));

        Intent bind = started(a, AppWidgetManager.ACTION_APPWIDGET_BIND);
        assertEquals(note.provider, bind.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
        // The id the home allocated is read from the request so it can be bound and returned.
        int id = bind.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        widgets().bindAppWidgetId(id, note.provider); // what the system's consent screen does on "Create"
        shadowOf(a).receiveResult(bind, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        assertEquals(note.provider, shown(a).getAppWidgetHostView().getAppWidgetInfo().provider);
    }

    /** Notes' one widget, bound and shown on the first page. */
    private static ViewWidgetSystem placed(HomeActivity a) {
        tapNotesRow(a);
        WidgetHome.add(one(a.getWindow().getDecorView(), BaseSettingWidget.class));
        return shown(a);
    }

    /** The widget's menu "Edit Widget": the editor card flips out of it. */
    private static SystemSetting editor(HomeActivity a, ViewWidgetSystem w) {
        // Long-presses the widget and picks "Edit Widget" from its menu.
        Views.longPressMenu(w, a.getString(R.string.edit_widget));
        return one(a.getWindow().getDecorView(), SystemSetting.class);
    }

    private static void close(HomeActivity a) {
        // Taps the editor's ViewEditWidget to close it, then idles 1000 ms for the flip back and
        // the save.
        one(a.getWindow().getDecorView(), ViewEditWidget.class).performClick();
        Views.idle(1000);
    }

    @Test
    public void editorSetsColourAndHidesBackground() {
        provider("NoteWidget", null);
        widgets().setAllowedToBindAppWidgets(true);
        HomeActivity a = WidgetHome.start();
        ViewWidgetSystem w = placed(a);
        // The widget's private card is read once. The same object is checked after each edit.
        CardView card = ReflectionHelpers.getField(w, "cv");

        SystemSetting setting = editor(a, w);
        View showBg = ReflectionHelpers.getField(setting, "imShowBg");
        // Taps every clickable ImageView except the background toggle, so any other clickable
        // image in the editor would be tapped too.
        for (ImageView b : all(setting, ImageView.class)) {
            if (b.hasOnClickListeners() && b != showBg) b.performClick(); // the colour button
        }
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        View wheel = one(colours.getWindow().getDecorView(), ColorPickerView.class);
        // Waits for the colour wheel to be laid out, because the touch point comes from its width
        // and height.
        Views.idleUntil(() -> wheel.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, wheel.getWidth() - 1, wheel.getHeight() / 2f, 0));
        colours.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // the outer ring's red dot, "ok"
        Views.idle(100);
        close(a);
        // The card takes the chosen colour once the editor closes.
        assertEquals(Color.RED, card.getCardBackgroundColor().getDefaultColor());

        ((View) ReflectionHelpers.getField(editor(a, w), "imShowBg")).performClick(); // "Show background" off
        close(a);
        // With the background off, the card turns transparent.
        assertEquals(Color.TRANSPARENT, card.getCardBackgroundColor().getDefaultColor());
        SharedPreferences saved = a.getSharedPreferences("Prefe", 0);
        // Waits for the save. The colour must stay stored, as Color.RED's int value, which is
        // -65536.
        Views.idleUntil(() -> saved.getAll().toString().contains("\"showBg\":false"));
        assertTrue(saved.getAll().toString().contains("\"colorBg\":" + Color.RED));
    }
}


