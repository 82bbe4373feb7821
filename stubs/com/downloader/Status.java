// Stand-in for PRDownloader (com.mindorks.android:prdownloader): state of a download id.
package com.downloader;

public enum Status {
    QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN
}
