/*
 * Lists image content URIs from MediaStore on an AsyncTask worker and passes the list to a
 * ReadGalleryComplete callback on the main thread. The query runs only when CheckUtils.checkPer
 * approves READ_EXTERNAL_STORAGE. Each row's _ID is appended to the external images URI to form
 * the entry.
 */
package com.dranelio.launcherios.apple.utils;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;

public class LoadImageFromGallery extends AsyncTask<Void, Void, ArrayList<Uri>> {
    private final ReadGalleryComplete readGalleryComplete;
    private final Context context;


    public LoadImageFromGallery(Context context, ReadGalleryComplete readGalleryComplete) {
        this.context = context;
        this.readGalleryComplete = readGalleryComplete;
    }

    @Override
    public ArrayList<Uri> doInBackground(Void... arg0) {
        ArrayList<Uri> itemPhoto = new ArrayList<>();
        if (CheckUtils.checkPer(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Cursor cursor;
            final String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            // From Android Q the cursor is sorted by DATE_TAKEN, and on older versions by DATA;
            // both sorts are descending.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            } else {
                cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Images.Media.DATA + " DESC");
            }
            if (cursor != null) {
                // On an empty cursor moveToFirst leaves it after the last row, so the loop body
                // never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    final long id = cursor.getLong(0);
                    cursor.getString(1);
                    Uri itemUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    if (itemUri != null) {
                        // Inserting at index 0 reverses the cursor order, so the list ends up
                        // ascending: rows dated 3, 2, 1 become 1, 2, 3.
                        itemPhoto.add(0, itemUri);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
            return itemPhoto;
        }
        // Without storage permission the result is null
        return null;
    }

    @Override
    public void onPostExecute(ArrayList<Uri> result) {
        super.onPostExecute(result);
        // loadComplete runs on the main thread and receives either the list or null, passed on
        // unchanged.
        readGalleryComplete.loadComplete(result);
    }

    public interface ReadGalleryComplete {
        void loadComplete(ArrayList<Uri> arr);
    }
}
