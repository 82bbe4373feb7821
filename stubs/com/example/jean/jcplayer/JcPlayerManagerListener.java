// Stand-in for JcPlayer (com.github.jeancsanchez:JcPlayer): the player's events, on the main thread.
package com.example.jean.jcplayer;

import com.example.jean.jcplayer.general.JcStatus;

public interface JcPlayerManagerListener {
    void onPreparedAudio(JcStatus status);

    void onCompletedAudio();

    void onPaused(JcStatus status);

    void onContinueAudio(JcStatus status);

    void onPlaying(JcStatus status);

    void onTimeChanged(JcStatus status);

    void onStopped(JcStatus status);

    void onJcpError(Throwable throwable);
}
