// Stand-in for PRDownloader (com.mindorks.android:prdownloader): listener called on the main thread.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
