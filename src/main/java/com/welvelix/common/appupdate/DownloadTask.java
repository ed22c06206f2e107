package com.welvelix.common.appupdate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file at a time on its own thread (the app update APK): progress, completion,
 * failure (with an error code) and cancellation go to the {@link DownloadListener}. The file is
 * written to a ".tmp" file first and renamed when complete.
 */
public class DownloadTask {
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_HTTP = 2;
    public static final int ERROR_FILE = 3;

    /** What to download and where to put it. */
    public static class DownloadRequest {
        public final int id;
        public final String url;
        public final String dirPath;
        public final String filePath;

        public DownloadRequest(int id, String url, String dirPath, String filePath) {
            this.id = id;
            this.url = url;
            this.dirPath = dirPath;
            this.filePath = filePath;
        }
    }

    /** Told how a download goes. */
    public interface DownloadListener {
        void onProgress(long totalBytes, long downloadedBytes);

        void onFailed(DownloadRequest request, int errorCode);

        void onComplete();

        void onCancelled(DownloadRequest request);
    }

    public DownloadListener downloadListener;
    private volatile Thread worker;
    private volatile boolean cancelled;

    public boolean isDownloading() {
        Thread t = worker;
        return t != null && t.isAlive();
    }

    public void cancel() {
        cancelled = true;
        Thread t = worker;
        if (t != null) {
            t.interrupt();
        }
    }

    public void download(final DownloadRequest request) {
        cancelled = false;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                runDownload(request);
            }
        }, "DownloadTask");
        worker.start();
    }

    /** A download started after this one cancels it too, as only the newest worker may go on. */
    private boolean isCancelled() {
        return cancelled || Thread.currentThread() != worker;
    }

    void runDownload(DownloadRequest request) {
        DownloadListener listener = downloadListener;
        File target = new File(request.filePath);
        File tmp = new File(request.filePath + ".tmp");
        HttpURLConnection connection = null;
        try {
            File dir = request.dirPath == null ? target.getParentFile() : new File(request.dirPath);
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                fail(listener, request, ERROR_FILE);
                return;
            }
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                fail(listener, request, ERROR_HTTP);
                return;
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (isCancelled()) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (listener != null) {
                        listener.onProgress(total, done);
                    }
                }
            }
            if (isCancelled()) {
                tmp.delete();
                if (listener != null) {
                    listener.onCancelled(request);
                }
                return;
            }
            if (target.exists()) {
                target.delete();
            }
            if (!tmp.renameTo(target)) {
                fail(listener, request, ERROR_FILE);
                return;
            }
            if (listener != null) {
                listener.onComplete();
            }
        } catch (Exception e) {
            tmp.delete();
            if (isCancelled()) {
                if (listener != null) {
                    listener.onCancelled(request);
                }
            } else {
                fail(listener, request, ERROR_NETWORK);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void fail(DownloadListener listener, DownloadRequest request, int code) {
        if (listener != null) {
            listener.onFailed(request, code);
        }
    }
}
