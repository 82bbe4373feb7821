/*
 * Plays the single video whose URL arrives in the "url" extra, using a VideoView with the platform
 * MediaController; getStartIntent builds the matching Intent. A missing or empty URL shows a toast
 * and closes the screen before any player setup. Playback pauses whenever the activity pauses.
 */
package belvitor.ringtones;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.bilali.pksports.R;

/** Plays one web video (extra "url") full screen. */
public class ExoPlayerActivity extends Activity {

    private static final String KEY_VIDEO_URI = "url";

    VideoView videoView;

    /**
     * Starting through this helper keeps the extra key in step with what onCreate reads.
     */
    public static Intent getStartIntent(Context context, String videoUri) {
        Intent intent = new Intent(context, ExoPlayerActivity.class);
        intent.putExtra(KEY_VIDEO_URI, videoUri);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player);
        videoView = (VideoView) findViewById(R.id.videoView);
        String url = getIntent().getStringExtra(KEY_VIDEO_URI);
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, getString(R.string.error_message_url_not_valid), Toast.LENGTH_LONG).show();
            finish();
            // finish only schedules the close, so the return stops the player setup from running
            // on an empty URL.
            return;
        }
        MediaController mediaController = new MediaController(this);
        // Anchoring places the playback controls over the video view.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // videoView is assigned before the URL check, so it is set here even when onCreate
        // returned early.
        videoView.pause();
    }
}
