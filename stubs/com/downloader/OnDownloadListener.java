// Stand-in for PRDownloader (com.mindorks.android:prdownloader): end of a download, main thread.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
