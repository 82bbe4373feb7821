/*
 * Drives the contacts widget's editor with the seven contacts from ContactsWidgetTest.People. A
 * medium widget is added to home. Its first contact is replaced, through the search picker, with
 * one it does not show, and the new first row is then dragged one place down. Each step is checked
 * on the editor's rows. Closing the editor must carry the order into the home widget's item and
 * its views, and, after polling, into the saved rows.
 */
package com.dranelio.launcherios.apple.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.database.item.ItemDataSave;
import com.dranelio.launcherios.apple.item.ItemContact;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetContact;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetContact;
import com.dranelio.launcherios.apple.widget.editwidget.ViewPickContact;
import com.dranelio.launcherios.apple.widget.editwidget.adapter.ItemWorldClock;
import com.dranelio.launcherios.apple.widget.editwidget.edit.ContactSetting;
import com.dranelio.launcherios.apple.widget.editwidget.edit.ViewEditWidget;
import com.dranelio.launcherios.apple.widget.editwidget.edit.ViewItemContact;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The contacts widget's editor: change a contact of the widget (picker, search) and reorder them (drag). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ContactsEditorWidgetTest {

    private static List<String> contactNames(List<ItemContact> contacts) {
        List<String> out = new ArrayList<>();
        for (ItemContact c : contacts) out.add(c.getName());
        return out;
    }

    private static List<String> rows(ContactSetting editor) {
        List<String> out = new ArrayList<>();
        // Reads the first TextView of each row, in view tree order, as that row's name.
        for (ViewItemContact r : WidgetHome.all(editor, ViewItemContact.class)) out.add(WidgetHome.one(r, TextView.class).getText().toString());
        return out;
    }

    @Test
    public void editorChangesAndReordersContacts() {
        Robolectric.setupContentProvider(ContactsWidgetTest.People.class, "com.android.contacts");
        WidgetHome.ctx().getSharedPreferences("rm_save", 0).edit().putBoolean("pay", true).commit(); // contacts is premium
        HomeActivity home = WidgetHome.start();
        View root = home.getWindow().getDecorView();
        BaseSettingWidget sheet = WidgetHome.openSheetAfterPermission(home, WidgetHome.CONTACTS);
        WidgetHome.idleUntil(() -> !ContactsWidgetTest.names(sheet).isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the sheet moves to the medium size (4 contacts)
        WidgetHome.add(sheet);
        ViewWidgetContact widget = WidgetHome.one(root, ViewWidgetContact.class);
        List<String> before = contactNames(((ItemWidgetContact) widget.getApps()).getArrContact());
        String other = null;
        // Keeps the last of the seven names the widget does not show; with four of seven shown,
        // three are left, so other is set.
        for (String n : ContactsWidgetTest.NAMES) if (!before.contains(n)) other = n;

        ContactSetting editor = WidgetHome.edit(home, widget, ContactSetting.class);
        assertEquals(before, rows(editor));
        WidgetHome.one(editor, ViewItemContact.class).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPickContact picker = WidgetHome.one(root, ViewPickContact.class);
        // The lower-cased search must still narrow the picker to one row; the picker's rows are
        // ItemWorldClock views, the same row class the city picker uses.
        WidgetHome.one(picker, EditText.class).setText(other.toLowerCase());
        WidgetHome.idleUntil(() -> WidgetHome.all(picker, ItemWorldClock.class).size() == 1);
        WidgetHome.one(picker, ItemWorldClock.class).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Only the tapped first slot changes; the other three keep their places.
        assertEquals(Arrays.asList(other, before.get(1), before.get(2), before.get(3)), rows(editor));

        RecyclerView rv = editor.findViewById(155);
        View row = rv.getChildAt(0);
        float x = row.getWidth() / 2f, y = row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The second of idling after DOWN, before any move, is the hold the drag starts from.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 1; i <= 6; i++) {
            // Six moves of a quarter row each carry the finger 1.5 rows down, with an idle after
            // each; the UP lands at that same depth.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + i * row.getHeight() / 4f, 0));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 1.5f * row.getHeight(), 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Dropped 1.5 rows down, the first row ends second, so the old second contact comes to the
        // top.
        List<String> after = Arrays.asList(before.get(1), other, before.get(2), before.get(3));
        assertEquals(after, rows(editor));

        WidgetHome.one(root, ViewEditWidget.class).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Closing the editor must write the new order into the home widget's item, and its views
        // must show the picked contact.
        assertEquals(after, contactNames(((ItemWidgetContact) widget.getApps()).getArrContact()));
        assertTrue(ContactsWidgetTest.names(widget).contains(other));
        WidgetHome.idleUntil(() -> savedContacts().equals(after));
        assertEquals(after, savedContacts());
    }

    private static List<String> savedContacts() {
        for (ItemDataSave d : WidgetHome.savedWidgets()) {
            // Names of the first saved contacts widget, or an empty list while none is saved,
            // which keeps the poll above waiting.
            if (d.itemWidgetContact != null) return contactNames(d.itemWidgetContact.getArrContact());
        }
        return new ArrayList<>();
    }
}
