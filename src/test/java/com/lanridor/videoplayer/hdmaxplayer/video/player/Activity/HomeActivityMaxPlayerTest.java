/*
 * Registers, under the MediaStore authority, a provider that answers every query with the same two
 * rows, then builds HomeActivityMaxPlayer with or without READ_MEDIA_VIDEO granted. With the
 * permission, the list fills as soon as the activity is set up. Without it, the activity shows an
 * explanatory text and requests the permission, then fills the list once
 * onRequestPermissionsResult reports it granted. A tapped row starts VideoPlayerActivity with a
 * content URI built from that row's id.
 */
package com.lanridor.videoplayer.hdmaxplayer.video.player.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.galletia.news.attachmentviewer.ui.VideoPlayerActivity;
import com.lanridor.videoplayer.hdmaxplayer.video.player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** video_player: after the storage permission, the device's videos are listed and a tap plays one. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityMaxPlayerTest {

    /** The device's MediaStore with two videos. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes whatever projection the caller asks for, and the rows fill it by
            // position. The activity's query must therefore list id, name and duration in that
            // order, or values land in the wrong columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // 95000 ms is 95 seconds, which the list shows as 01:35. Id 7 becomes the last segment
            // of the URI that is played.
            cursor.addRow(new Object[]{7L, "match.mp4", 95000L});
            cursor.addRow(new Object[]{3L, "birthday.mp4", 5000L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Registering under MediaStore.AUTHORITY sends resolver queries for media URIs to this
        // provider for the rest of the test.
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
    }

    @Test
    public void listsTheVideosAndPlaysTheTappedOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        HomeActivityMaxPlayer activity = Robolectric.buildActivity(HomeActivityMaxPlayer.class).setup().get();
        ListView list = activity.findViewById(R.id.video_list);
        assertEquals(2, list.getAdapter().getCount());
        // The item text is the display name, two spaces, then the duration as minutes:seconds.
        assertEquals("match.mp4  01:35", list.getAdapter().getItem(0));

        shadowOf(list).performItemClick(0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The played URI is the external video collection path followed by the row id, 7.
        assertEquals("content://media/external/video/media/7", play.getStringExtra("video_url"));
    }

    @Test
    public void asksForThePermissionFirstAndListsOnceGranted() {
        HomeActivityMaxPlayer activity = Robolectric.buildActivity(HomeActivityMaxPlayer.class).setup().get();
        ListView list = activity.findViewById(R.id.video_list);
        // Without the permission, no adapter is set at all, rather than an empty one.
        assertEquals(null, list.getAdapter());
        assertEquals("Allow access to your videos to list them", ((TextView) activity.findViewById(R.id.video_empty)).getText().toString());
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The test delivers the grant itself with request code 11. After the callback, an adapter
        // exists holding both provider rows.
        activity.onRequestPermissionsResult(11, new String[]{Manifest.permission.READ_MEDIA_VIDEO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, list.getAdapter().getCount());
    }
}
