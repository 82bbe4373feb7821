// Stand-in for PRDownloader (com.mindorks.android:prdownloader): progress listener, main thread.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
