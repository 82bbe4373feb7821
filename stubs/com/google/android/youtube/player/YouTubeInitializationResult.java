// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (initialization never fails here).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
