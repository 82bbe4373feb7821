package com.dranelio.launcherios.apple.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.custom.AvatarMessage;
import com.dranelio.launcherios.apple.database.item.ItemDataSave;
import com.dranelio.launcherios.apple.item.ItemContact;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetContact;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetContact;
import com.dranelio.launcherios.apple.widget.W_contact.SettingContact;
import com.dranelio.launcherios.apple.widget.W_contact.custom.ViewContactBig;
import com.dranelio.launcherios.apple.widget.W_contact.custom.ViewContactMedium;
import com.dranelio.launcherios.apple.widget.W_contact.custom.ViewContactSmall;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** Job 8: the contacts widget shows 1/4/6 contacts of the Contacts provider; a tap opens that contact. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ContactsWidgetTest {
    static final List<String> NAMES = Arrays.asList("Ana", "Ben", "Cleo", "Dan", "Eve", "Finn", "Gus");

    /** The Contacts provider with seven people (ids 1..7). */
    public static class People extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI});
            for (int i = 0; i < NAMES.size(); i++) c.addRow(new Object[]{String.valueOf(i + 1), NAMES.get(i), null});
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static Set<String> names(android.view.View v) {
        Set<String> out = new HashSet<>();
        for (TextView t : WidgetHome.all(v, TextView.class)) {
            if (NAMES.contains(t.getText().toString())) out.add(t.getText().toString());
        }
        return out;
    }

    @Test
    public void sheetShowsContactsAndTapOpensOne() {
        Robolectric.setupContentProvider(People.class, "com.android.contacts");
        HomeActivity home = WidgetHome.start();
        BaseSettingWidget sheet = WidgetHome.openSheetAfterPermission(home, WidgetHome.CONTACTS);
        assertTrue(sheet instanceof SettingContact);
        WidgetHome.idleUntil(() -> !names(sheet).isEmpty());
        assertEquals(1, names(WidgetHome.one(sheet, ViewContactSmall.class)).size());
        assertEquals(4, names(WidgetHome.one(sheet, ViewContactMedium.class)).size());
        assertEquals(6, names(WidgetHome.one(sheet, ViewContactBig.class)).size());

        // the widget on the home screen: touching its first avatar and tapping opens that contact
        ViewWidgetContact widget = new ViewWidgetContact(home);
        widget.setApps(sheet.itemWidget);
        AvatarMessage avatar = WidgetHome.one(widget, AvatarMessage.class);
        long t = SystemClock.uptimeMillis();
        avatar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        String name = null; // the name under the first avatar
        for (TextView tv : WidgetHome.all(widget, TextView.class)) {
            if (name == null && NAMES.contains(tv.getText().toString())) name = tv.getText().toString();
        }
        widget.onClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("content://com.android.contacts/contacts/" + (NAMES.indexOf(name) + 1), call.getData().toString());
    }

    private static List<String> contactNames(List<ItemContact> contacts) {
        List<String> out = new ArrayList<>();
        for (ItemContact c : contacts) out.add(c.getName());
        return out;
    }

    private static List<String> rows(ContactSetting editor) {
        List<String> out = new ArrayList<>();
        for (ViewItemContact r : WidgetHome.all(editor, ViewItemContact.class)) out.add(WidgetHome.one(r, TextView.class).getText().toString());
        return out;
    }

    @Test
    public void editorChangesAndReordersContacts() {
        Robolectric.setupContentProvider(People.class, "com.android.contacts");
        WidgetHome.ctx().getSharedPreferences("rm_save", 0).edit().putBoolean("pay", true).commit(); // contacts is premium
        HomeActivity home = WidgetHome.start();
        View root = home.getWindow().getDecorView();
        BaseSettingWidget sheet = WidgetHome.openSheetAfterPermission(home, WidgetHome.CONTACTS);
        WidgetHome.idleUntil(() -> !names(sheet).isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the sheet moves to the medium size (4 contacts)
        WidgetHome.add(sheet);
        ViewWidgetContact widget = WidgetHome.one(root, ViewWidgetContact.class);
        List<String> before = contactNames(((ItemWidgetContact) widget.getApps()).getArrContact());
        String other = null;
        for (String n : NAMES) if (!before.contains(n)) other = n;

        // change the first contact: tap its row, search the other name in the picker, tap it
        ContactSetting editor = WidgetHome.edit(home, widget, ContactSetting.class);
        assertEquals(before, rows(editor));
        WidgetHome.one(editor, ViewItemContact.class).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPickContact picker = WidgetHome.one(root, ViewPickContact.class);
        WidgetHome.one(picker, EditText.class).setText(other.toLowerCase());
        WidgetHome.idleUntil(() -> WidgetHome.all(picker, ItemWorldClock.class).size() == 1);
        WidgetHome.one(picker, ItemWorldClock.class).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(other, before.get(1), before.get(2), before.get(3)), rows(editor));

        // drag the first row below the second: long press, move, lift
        RecyclerView rv = editor.findViewById(155);
        View row = rv.getChildAt(0);
        float x = row.getWidth() / 2f, y = row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 1; i <= 6; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + i * row.getHeight() / 4f, 0));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 1.5f * row.getHeight(), 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> after = Arrays.asList(before.get(1), other, before.get(2), before.get(3));
        assertEquals(after, rows(editor));

        // closing the editor updates the widget and the saved page
        WidgetHome.one(root, ViewEditWidget.class).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(after, contactNames(((ItemWidgetContact) widget.getApps()).getArrContact()));
        assertTrue(names(widget).contains(other));
        WidgetHome.idleUntil(() -> savedContacts().equals(after));
        assertEquals(after, savedContacts());
    }

    private static List<String> savedContacts() {
        for (ItemDataSave d : WidgetHome.savedWidgets()) {
            if (d.itemWidgetContact != null) return contactNames(d.itemWidgetContact.getArrContact());
        }
        return new ArrayList<>();
    }
}
