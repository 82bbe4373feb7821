/*
 * Background download split in two halves. On the caller's side, FileDownloader.download packs a
 * DownloadRequest into an Intent together with a ResultReceiver bound to the main looper, then
 * starts the service. onHandleIntent, run by IntentService on its worker thread one intent at a
 * time, downloads the file, optionally unzips it and reports status codes back through that
 * receiver. The listener therefore sees, on the main thread, onDownloadStarted, then zero or more
 * progress calls, then either completed or failed. The extra keys and status codes are the
 * contract between the two halves and must stay in step.
 */
package com.dranelio.launcherios.apple.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Downloads one file in the background (unzipped if asked) and reports to FileDownloader's listener. */
public class FileDownloadService extends IntentService {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_DEST = "dest";
    private static final String EXTRA_UNZIP = "unzip";
    private static final String EXTRA_DELETE_ZIP = "delete_zip";
    private static final String EXTRA_UNZIP_PATH = "unzip_path";
    private static final String EXTRA_RECEIVER = "receiver";

    /**
     * Sent as the ResultReceiver result code and decoded by the switch in FileDownloader; the
     * progress value travels in the bundle under KEY_PROGRESS.
     */
    private static final int STATUS_STARTED = 1;
    private static final int STATUS_PROGRESS = 2;
    private static final int STATUS_COMPLETED = 3;
    private static final int STATUS_FAILED = 4;
    private static final String KEY_PROGRESS = "progress";

    public FileDownloadService() {
        super("FileDownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        String url = intent.getStringExtra(EXTRA_URL);
        String dest = intent.getStringExtra(EXTRA_DEST);
        // Started goes out before any network work, so a failure is always preceded by started.
        send(receiver, STATUS_STARTED, 0);
        try {
            download(url, dest, receiver);
            // Unzipping begins only after the whole file is written; if it throws, failed is
            // reported and the downloaded archive stays on disk.
            if (intent.getBooleanExtra(EXTRA_UNZIP, false)) {
                unzip(dest, intent.getStringExtra(EXTRA_UNZIP_PATH));
                if (intent.getBooleanExtra(EXTRA_DELETE_ZIP, false)) {
                    // The result of delete is not checked, and completed is reported either way.
                    new File(dest).delete();
                }
            }
            // Completed always carries 100, even when no progress events were sent.
            send(receiver, STATUS_COMPLETED, 100);
        } catch (Exception e) {
            send(receiver, STATUS_FAILED, 0);
        }
    }

    private static void send(ResultReceiver receiver, int status, int progress) {
        if (receiver != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_PROGRESS, progress);
            receiver.send(status, bundle);
        }
    }

    private static void download(String link, String dest, ResultReceiver receiver) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // getContentLength is -1 when the server gives no length, and then no progress events are
        // sent at all.
        int total = connection.getContentLength();
        File file = new File(dest);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // The streams close on exit and the connection is disconnected in finally; a failure
        // mid-transfer leaves a partial file at dest.
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int last = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    // Computed in long so large files don't overflow. With total 2,000,000 and
                    // done 8,192 this is 0, which is sent because last starts at -1. After that a
                    // percent is sent only when it changes, at most 101 times.
                    int percent = (int) (done * 100 / total);
                    if (percent != last) {
                        last = percent;
                        send(receiver, STATUS_PROGRESS, percent);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void unzip(String zip, String folder) throws Exception {
        // A null unzip path makes the File constructor throw, which onHandleIntent reports as
        // failed.
        File dir = new File(folder);
        dir.mkdirs();
        // The trailing separator stops a sibling such as folder2 from passing the prefix test for
        // folder.
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Entries whose resolved path falls outside the target folder are skipped without
                // error.
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                if (out.getParentFile() != null) {
                    out.getParentFile().mkdirs();
                }
                // Existing files are overwritten; in.read stops at the end of the current entry,
                // not at the end of the archive.
                try (OutputStream os = new FileOutputStream(out)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    /**
     * Only url and destFile are required; without the setters no unzip happens and the unzip path
     * stays null.
     */
    public static class DownloadRequest {
        private final String url;
        private final String destFile;
        private boolean requiresUnzip;
        private boolean deleteZipAfterExtract;
        private String unzipAtFilePath;

        public DownloadRequest(String url, String destFile) {
            this.url = url;
            this.destFile = destFile;
        }

        public void setRequiresUnzip(boolean requiresUnzip) {
            this.requiresUnzip = requiresUnzip;
        }

        public void setDeleteZipAfterExtract(boolean deleteZipAfterExtract) {
            this.deleteZipAfterExtract = deleteZipAfterExtract;
        }

        public void setUnzipAtFilePath(String unzipAtFilePath) {
            this.unzipAtFilePath = unzipAtFilePath;
        }
    }

    public interface OnDownloadStatusListener {
        void onDownloadStarted();

        void onDownloadCompleted();

        void onDownloadFailed();

        void onDownloadProgress(int progress);
    }

    public static class FileDownloader {
        private final DownloadRequest request;
        private final OnDownloadStatusListener listener;

        private FileDownloader(DownloadRequest request, OnDownloadStatusListener listener) {
            this.request = request;
            this.listener = listener;
        }

        /**
         * Builds a new FileDownloader on each call, so nothing is shared between instances.
         */
        public static FileDownloader getInstance(DownloadRequest request, OnDownloadStatusListener listener) {
            return new FileDownloader(request, listener);
        }

        public void download(Context context) {
            // Bound to the main looper, so listener callbacks run on the UI thread; with a null
            // listener all results are dropped.
            ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    if (listener == null) {
                        return;
                    }
                    switch (resultCode) {
                        case STATUS_STARTED:
                            listener.onDownloadStarted();
                            break;
                        case STATUS_PROGRESS:
                            listener.onDownloadProgress(resultData.getInt(KEY_PROGRESS));
                            break;
                        case STATUS_COMPLETED:
                            listener.onDownloadCompleted();
                            break;
                        case STATUS_FAILED:
                            listener.onDownloadFailed();
                            break;
                    }
                }
            };
            Intent intent = new Intent(context, FileDownloadService.class);
            intent.putExtra(EXTRA_URL, request.url);
            intent.putExtra(EXTRA_DEST, request.destFile);
            intent.putExtra(EXTRA_UNZIP, request.requiresUnzip);
            intent.putExtra(EXTRA_DELETE_ZIP, request.deleteZipAfterExtract);
            intent.putExtra(EXTRA_UNZIP_PATH, request.unzipAtFilePath);
            intent.putExtra(EXTRA_RECEIVER, receiver);
            // IntentService queues intents, so several downloads started together run one after
            // another, each with its own receiver.
            context.startService(intent);
        }
    }
}
