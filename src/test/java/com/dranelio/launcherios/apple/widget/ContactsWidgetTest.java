/*
 * Registers a ContentProvider with seven contacts under the com.android.contacts authority, then
 * opens the contacts sheet. The test counts the distinct names shown by the small, medium and big
 * views. It then binds a new home widget view to the sheet's item, touches the first avatar and
 * calls onClick(). It expects a view intent for the contact whose name is drawn first. NAMES,
 * People and names() are also used by ContactsEditorWidgetTest.
 */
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
import android.widget.TextView;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.custom.AvatarMessage;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetContact;
import com.dranelio.launcherios.apple.widget.W_contact.SettingContact;
import com.dranelio.launcherios.apple.widget.W_contact.custom.ViewContactBig;
import com.dranelio.launcherios.apple.widget.W_contact.custom.ViewContactMedium;
import com.dranelio.launcherios.apple.widget.W_contact.custom.ViewContactSmall;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The contacts widget shows 1/4/6 contacts of the Contacts provider; a tap opens that contact. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ContactsWidgetTest {
    /**
     * Order matters: a name's index plus one is its contact id, which the intent check at the end
     * relies on.
     */
    static final List<String> NAMES = Arrays.asList("Ana", "Ben", "Cleo", "Dan", "Eve", "Finn", "Gus");

    /** The Contacts provider with seven people (ids 1..7). */
    public static class People extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets the same seven rows whatever the uri, projection or selection: ids
            // "1" to "7", the names, and no photo. Any other column the widget asks for is not in
            // this cursor.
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

    /**
     * Collects the distinct contact names among v's TextViews; a name drawn twice counts once, so
     * size() is the number of different contacts shown.
     */
    static Set<String> names(android.view.View v) {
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
        // The names may not be drawn yet when the sheet returns, so the test polls until at least
        // one appears.
        WidgetHome.idleUntil(() -> !names(sheet).isEmpty());
        // Small, medium and big must show 1, 4 and 6 different contacts.
        assertEquals(1, names(WidgetHome.one(sheet, ViewContactSmall.class)).size());
        assertEquals(4, names(WidgetHome.one(sheet, ViewContactMedium.class)).size());
        assertEquals(6, names(WidgetHome.one(sheet, ViewContactBig.class)).size());

        ViewWidgetContact widget = new ViewWidgetContact(home);
        // The view is bound to the sheet's own item, not to a widget added to home.
        widget.setApps(sheet.itemWidget);
        AvatarMessage avatar = WidgetHome.one(widget, AvatarMessage.class);
        long t = SystemClock.uptimeMillis();
        // A DOWN at (1, 1) inside the first avatar comes before onClick(), which must then open
        // that avatar's contact.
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
}
