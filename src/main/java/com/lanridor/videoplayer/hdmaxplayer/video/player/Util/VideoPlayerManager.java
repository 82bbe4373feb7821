package com.lanridor.videoplayer.hdmaxplayer.video.player.Util;

import android.content.Context;

/** Created by MyApp at start; it only takes the application context. */
public class VideoPlayerManager {

    private Context context;

    public VideoPlayerManager(Context context) {
        this.context = context;
    }

    public void onCreate() {
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
    }
}
