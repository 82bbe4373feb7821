// Stand-in for the YouTube Android Player API's YouTubePlayerView: its player streams nothing, it reports to listeners.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final Player player = new Player();

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, player, false));
    }

    private static class Player implements YouTubePlayer {
        private PlaybackEventListener playbackListener;
        private PlayerStateChangeListener stateListener;
        private String loaded;

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void cueVideo(String videoId) {
            cue(videoId);
        }

        @Override
        public void cuePlaylist(String playlistId) {
            cue(playlistId);
        }

        @Override
        public void loadVideo(String videoId) {
            cue(videoId);
            play();
        }

        @Override
        public void play() {
            // Fires onVideoStarted and onPlaying at once and never onVideoEnded, since nothing
            // streams.
            if (loaded == null) return;
            if (stateListener != null) stateListener.onVideoStarted();
            if (playbackListener != null) playbackListener.onPlaying();
        }

        private void cue(String id) {
            loaded = id;
            if (stateListener != null) {
                stateListener.onLoading();
                stateListener.onLoaded(id);
            }
        }
    }
}
