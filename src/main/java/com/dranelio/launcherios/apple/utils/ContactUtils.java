/*
 * Reads the device contacts provider to build a sorted ItemContact list, the phone list for one
 * contact, and initials from a name. getAllContact queries on a new thread and delivers its result
 * through a Handler built on the caller's thread. getPhone runs synchronously on whatever thread
 * calls it.
 */
package com.dranelio.launcherios.apple.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;

import com.dranelio.launcherios.apple.item.ItemContact;
import com.dranelio.launcherios.apple.item.ItemPhone;

import java.util.ArrayList;
import java.util.Collections;

public class ContactUtils {
    public interface ContactResult {
        public void onFillContacts(ArrayList<ItemContact> itemContactArrayList);
    }

    /**
     * Must be called on a thread with a Looper, because new Handler(callback) binds to the current
     * thread's looper; onFillContacts then runs on that thread.
     */
    public static void getAllContact(Context context, ContactResult contactResult) {
        ArrayList<ItemContact> arr = new ArrayList<>();
        Handler handler = new Handler(msg -> {
            // The worker fills and sorts the list before sending the message, so the callback sees
            // the finished list.
            contactResult.onFillContacts(arr);
            return true;
        });
        new Thread(() -> {
            try {
                Cursor cursor = context.getContentResolver()
                        .query(ContactsContract.Contacts.CONTENT_URI,
                                null,
                                null,
                                null,
                                null);
                // A null or empty cursor skips the loop, and the close below is guarded against
                // null as well.
                if ((cursor != null ? cursor.getCount() : 0) > 0) {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String photoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI));
                        // Rows with a null or empty display name are dropped.
                        if (name != null && !name.isEmpty()) {
                            arr.add(new ItemContact(id, name, photoUri));
                        }
                    }
                }
                if(cursor != null)
                    cursor.close();
            }catch (SecurityException e){}
            // With no contacts the message is never sent, so onFillContacts is not called at all
            // in that case.
            if (arr.size() > 0) {
                // String.compareTo is case-sensitive, so uppercase letters sort before lowercase
                // ones: "Zoe" comes before "adam".
                Collections.sort(arr, (o1, o2) -> o1.getName().compareTo(o2.getName()));
                handler.sendEmptyMessage(1);
            }
        }).start();

    }


    /**
     * Selects phone rows whose CONTACT_ID equals id through a bound argument. type is the
     * provider's integer phone type, and rows with a null number are skipped.
     */
    public static ArrayList<ItemPhone> getPhone(ContentResolver contentResolver, String id) {
        ArrayList<ItemPhone> arr = new ArrayList<>();
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{id}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                int type = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                if (phoneNumber != null) {
                    arr.add(new ItemPhone(phoneNumber, type));
                }
            }
            cursor.close();
        }
        return arr;
    }

    /**
     * Builds up to two uppercase initials from space-separated words: "john ronald smith" gives
     * "JR". Empty tokens from repeated spaces are skipped. Null, empty or all-space names give
     * "#", since " ".split(" ") returns an empty array.
     */
    public static String getFist(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        String[] array = name.split(" ");
        if (array.length == 0) {
            return "#";
        }
        StringBuilder fist = new StringBuilder();
        for (String item : array) {
            if (item != null && !item.isEmpty()) {
                fist.append(item.charAt(0));
            }
            if (fist.length() == 2) {
                break;
            }
        }
        if (fist.length() == 0) {
            return "#";
        }
        return fist.toString().toUpperCase();
    }
}
