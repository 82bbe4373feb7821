/*
 * Reads a video id and an API key from the launching intent, initializes the YouTube player view
 * with the key, and once the player is ready cues the video. A state listener shows the progress
 * bar while the video loads and hides it once loaded. On a player error, or when initialization
 * fails, it hides the bar and shows a long error toast.
 */
package com.galletia.news.providers.videos.player;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bilali.pksports.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/** Plays one YouTube video: extras video_id and api_key; the video is cued. */
public class YouTubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Set in onCreate before initialize is called, so it is ready when the success callback cues
     * it.
     */
    private String videoId;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galletia_activity_youtube_player);

        videoId = getIntent().getStringExtra("video_id");
        String apiKey = getIntent().getStringExtra("api_key");
        progress = findViewById(R.id.youtube_progress);

        YouTubePlayerView playerView = findViewById(R.id.youtube_player_view);
        // The activity is its own listener, so one of onInitializationSuccess or
        // onInitializationFailure runs next.
        playerView.initialize(apiKey, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onLoading() {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoaded(String loadedVideoId) {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onAdStarted() {
            }

            @Override
            public void onVideoStarted() {
            }

            @Override
            public void onVideoEnded() {
            }

            @Override
            public void onError(YouTubePlayer.ErrorReason reason) {
                progress.setVisibility(View.GONE);
                Toast.makeText(YouTubePlayerActivity.this, R.string.galletia_video_error, Toast.LENGTH_LONG).show();
            }
        });
        // A player restored from saved state keeps its own video, so cueing again is skipped.
        // cueVideo loads the video without starting playback.
        if (!wasRestored) {
            player.cueVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        progress.setVisibility(View.GONE);
        Toast.makeText(this, R.string.galletia_video_error, Toast.LENGTH_LONG).show();
    }
}
