/*
 * Lists the videos in the device's media store, newest added first, each shown as display name
 * plus duration. A tap plays that video's content URI through VideoPlayerActivity. The read
 * permission is checked on create: if granted the list loads at once; otherwise the empty view
 * shows a permission message and the list loads only once the request is granted. Two parallel
 * lists hold the URIs and titles at the same indexes, which the click handler relies on.
 */
package com.lanridor.videoplayer.hdmaxplayer.video.player.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galletia.news.attachmentviewer.ui.VideoPlayerActivity;
import com.lanridor.videoplayer.hdmaxplayer.video.player.R;

import java.util.ArrayList;
import java.util.List;

/** The video player's home: the device's videos, newest first; a tap plays one. */
public class HomeActivityMaxPlayer extends Activity {

    private static final int REQUEST_STORAGE = 11;

    /**
     * Index i here must match row i of the adapter built from videoTitles.
     */
    private final List<Uri> videoUris = new ArrayList<>();
    private final List<String> videoTitles = new ArrayList<>();
    private ListView listView;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_max_player);

        listView = findViewById(R.id.video_list);
        emptyView = findViewById(R.id.video_empty);
        // While there is no adapter or no rows, the list shows emptyView instead.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener((parent, view, position, id) ->
                VideoPlayerActivity.startActivity(this, videoUris.get(position).toString()));

        String permission = storagePermission();
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        } else {
            emptyView.setText(R.string.max_player_permission_needed);
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_STORAGE);
        }
    }

    private static String storagePermission() {
        // API 33 and up uses READ_MEDIA_VIDEO; older releases use READ_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a denial nothing loads and the permission message stays in the empty view.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        }
    }

    private void loadVideos() {
        // Both lists are cleared together so their indexes stay aligned if this runs again.
        videoUris.clear();
        videoTitles.clear();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION};
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves both lists empty, so the no-videos text shows.
            if (cursor != null) {
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                while (cursor.moveToNext()) {
                    videoUris.add(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idColumn)));
                    // DURATION is in milliseconds and formatElapsedTime takes seconds. For
                    // example, 125000 ms becomes 125 s and shows as 02:05.
                    videoTitles.add(cursor.getString(nameColumn) + "  " + DateUtils.formatElapsedTime(cursor.getLong(durationColumn) / 1000));
                }
            }
        }
        // Set only after loading, so the empty view switches from the permission text to the
        // no-videos text.
        emptyView.setText(R.string.max_player_no_videos);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, videoTitles));
    }
}
