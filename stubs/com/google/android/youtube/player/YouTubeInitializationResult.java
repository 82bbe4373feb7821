// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (the reason handed to
// onInitializationFailure; initialization never fails here).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
