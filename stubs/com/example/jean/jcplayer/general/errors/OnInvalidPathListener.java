// Stand-in for JcPlayer (com.github.jeancsanchez:JcPlayer): told when an audio's path or URL cannot
// be played (JcPlayerView calls it when the playlist's listener implements it).
package com.example.jean.jcplayer.general.errors;

import com.example.jean.jcplayer.model.JcAudio;

public interface OnInvalidPathListener {
    void onPathError(JcAudio jcAudio);
}
