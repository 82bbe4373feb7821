/*
 * Plays the video at the URL passed by startActivity in a VideoView with standard media controls,
 * starting as soon as it is prepared. A missing or empty URL shows an error toast and closes the
 * screen at once. A playback error shows the same toast but leaves the screen open.
 */
package com.galletia.news.attachmentviewer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.bilali.pksports.R;

/** Plays one video (a post's video, or a video of the device) full screen. */
public class VideoPlayerActivity extends Activity {

    private static final String EXTRA_URL = "video_url";

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galletia_activity_video_player);

        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, R.string.galletia_video_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        VideoView videoView = findViewById(R.id.video_view);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // Playback starts in the prepared callback because the stream is not ready right after
        // setVideoURI.
        videoView.setOnPreparedListener(mp -> videoView.start());
        // Returning true marks the error as handled, so VideoView shows no dialog of its own and
        // calls no completion listener.
        videoView.setOnErrorListener((mp, what, extra) -> {
            Toast.makeText(this, R.string.galletia_video_error, Toast.LENGTH_LONG).show();
            return true;
        });
        videoView.setVideoURI(Uri.parse(url));
    }
}
