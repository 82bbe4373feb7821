// Stand-in for PRDownloader (com.mindorks.android:prdownloader): one download.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String url;
    private final File file, tempFile;
    private int downloadId;
    private volatile Status status = Status.QUEUED;
    private boolean active; // a worker thread is on this download
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
        this.tempFile = new File(dirPath, fileName + ".temp");
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        // Ids come from a counter in this stub, so each start gets a new id. PRDownloader derives
        // the id from url, dirPath and fileName, so the same download started twice gets the same
        // id.
        downloadId = NEXT_ID.getAndIncrement();
        PRDownloader.REQUESTS.put(downloadId, this);
        submit();
        return downloadId;
    }

    Status getStatus() {
        return status;
    }

    synchronized void pause() {
        if (status == Status.RUNNING || status == Status.QUEUED) status = Status.PAUSED;
    }

    synchronized void resume() {
        if (status != Status.PAUSED) return;
        status = Status.QUEUED;
        if (!active) submit(); // else the worker, still stopping, starts again when it ends
    }

    synchronized void cancel() {
        Status before = status;
        if (before == Status.COMPLETED || before == Status.CANCELLED || before == Status.FAILED) return;
        status = Status.CANCELLED;
        if (!active) finishCancel(); // no worker running: clean up here
    }

    private void submit() {
        EXECUTOR.execute(this::run);
    }

    private void run() {
        synchronized (this) {
            if (status != Status.QUEUED) return;
            status = Status.RUNNING;
            active = true;
        }
        try {
            download();
        } finally {
            synchronized (this) {
                active = false;
                if (status == Status.QUEUED) submit(); // resumed while stopping
            }
        }
    }

    private void download() {
        post(() -> {
            if (onStartOrResumeListener != null) onStartOrResumeListener.onStartOrResume();
        });
        HttpURLConnection conn = null;
        try {
            long have = tempFile.exists() ? tempFile.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            if (have > 0) conn.setRequestProperty("Range", "bytes=" + have + "-");
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) throw new IOException("HTTP " + code);
            boolean append = have > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) have = 0;
            long length = conn.getContentLengthLong();
            long total = length < 0 ? -1 : have + length;
            File dir = tempFile.getParentFile();
            if (dir != null && !dir.exists()) dir.mkdirs();
            long lastPost = 0;
            boolean eof = false;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tempFile, append)) {
                byte[] buf = new byte[8192];
                while (status == Status.RUNNING) {
                    int n = in.read(buf);
                    if (n == -1) {
                        eof = true;
                        break;
                    }
                    out.write(buf, 0, n);
                    have += n;
                    long now = System.currentTimeMillis();
                    if (now - lastPost >= 100) {
                        lastPost = now;
                        postProgress(have, total);
                    }
                }
            }
            if (eof && status != Status.CANCELLED) {
                postProgress(have, total);
                if (file.exists()) file.delete();
                if (!tempFile.renameTo(file)) throw new IOException("cannot rename to " + file);
                status = Status.COMPLETED;
                PRDownloader.REQUESTS.remove(downloadId);
                post(() -> {
                    if (onDownloadListener != null) onDownloadListener.onDownloadComplete();
                });
            } else {
                stopped();
            }
        } catch (IOException | RuntimeException e) {
            if (status == Status.RUNNING) fail(e.toString());
            else stopped();
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    // the worker left its loop because of pause or cancel (or a resume that came meanwhile)
    private void stopped() {
        if (status == Status.CANCELLED) {
            finishCancel();
        } else if (status == Status.PAUSED) {
            post(() -> {
                if (onPauseListener != null) onPauseListener.onPause();
            });
        }
    }

    private void postProgress(long current, long total) {
        Progress progress = new Progress(current, total);
        post(() -> {
            if (onProgressListener != null) onProgressListener.onProgress(progress);
        });
    }

    private void fail(String message) {
        status = Status.FAILED;
        PRDownloader.REQUESTS.remove(downloadId);
        Error error = new Error(message);
        post(() -> {
            if (onDownloadListener != null) onDownloadListener.onError(error);
        });
    }

    private void finishCancel() {
        tempFile.delete();
        PRDownloader.REQUESTS.remove(downloadId);
        post(() -> {
            if (onCancelListener != null) onCancelListener.onCancel();
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
