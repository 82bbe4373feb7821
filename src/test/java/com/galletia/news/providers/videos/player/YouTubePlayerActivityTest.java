/*
 * Starts YouTubePlayerActivity with a video id and an API key in its intent and idles the main
 * looper so that posted work runs. It then expects the progress view to be hidden, which the test
 * takes as the video being cued.
 */
package com.galletia.news.providers.videos.player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bilali.pksports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** play_youtube_video: the player screen initializes with the key and cues the video (YouTube stand-in). */
@RunWith(RobolectricTestRunner.class)
public class YouTubePlayerActivityTest {

    @Test
    public void cuesTheVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubePlayerActivity.class)
                .putExtra("video_id", "stubVideo01")
                .putExtra("api_key", "stub-key-1");
        YouTubePlayerActivity activity = Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup().get();
        // Without idling, work posted during setup would not have run, and the progress view could
        // still be visible.
        shadowOf(getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.youtube_progress).getVisibility());
    }
}
