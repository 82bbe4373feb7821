// Stand-in for PRDownloader (com.mindorks.android:prdownloader): the builder that download() returns.
package com.downloader;

public class DownloadRequestBuilder {
    private final String url, dirPath, fileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
