/*
 * Runs an update download as queued background work. onHandleWork starts a DownloadTask for the
 * version_info extra and blocks its worker thread on a latch. It waits until a terminal listener
 * callback (failed, complete or cancelled) counts the latch down, or until ten minutes pass. Each
 * callback reports its outcome to UpdateController, and a failed download's file is deleted first.
 * One DownloadTask and one listener are made in onCreate and reused for every piece of work.
 */
package com.welvelix.common.appupdate;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.welvelix.common.AppLogger;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Download an upgrade file in background .
 */
public class DownloadBackgroundService4Update extends JobIntentService {

    private static final AppLogger logger = AppLogger.createLogger(AppLogger.decode("2300180A330817033C0A16290E15025B3A143B060202"));

    private UpdateController.VersionInfo versionInfo;
    private DownloadTask downloader;
    private CountDownLatch latch;

    @Override
    public void onCreate() {
        super.onCreate();

        // Count of one. The first terminal callback releases onHandleWork. Once at zero the latch
        // stays there, so each piece of work starts a fresh latch in onHandleWork.
        latch = new CountDownLatch(1);

        downloader = new DownloadTask();
        downloader.downloadListener = downloadListener;
    }
    @Override
    public final void onHandleWork(Intent intent) {
        // Kept in a field so the listener callbacks report against this version.
        versionInfo = intent.getParcelableExtra("version_info");
        if (versionInfo == null) {
            logger.info("Can not getParcelableExtra: version_info");
            return;
        }

        // The request id is the hash code of the download URL.
        DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest( versionInfo.downloadUrl.hashCode(),
                versionInfo.downloadUrl, versionInfo.downloadDirPath, versionInfo.downloadFilePath);

        // Any download still running from earlier work is stopped before the new one starts.
        if (downloader.isDownloading()) {
            downloader.cancel();
        }
        latch = new CountDownLatch(1);
        downloader.download(request);

        try {
            // The max time of the job is 10 minutes.
            latch.await(10, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            //Hope won't happen here.
           logger.logException(e);
        }
    }

    private DownloadTask.DownloadListener downloadListener = new DownloadTask.DownloadListener() {
        @Override
        public void onProgress(long totalBytes, long downloadedBytes) {
            logger.debug("Download for update progress update, " + downloadedBytes + "/" + totalBytes);
        }

        @Override
        public void onFailed(DownloadTask.DownloadRequest request, int errorCode) {
            logger.error("Download for update failed, errorCode=" + errorCode);

            // Download for update failed, remove the bad apk
            File apkFile = new File(request.filePath);
            // The file is deleted only if it exists; a failed delete is only logged.
            if (apkFile.exists() && !apkFile.delete()) {
                logger.error("Fail to delete the error file.");
            }

            UpdateController.getInstance().onDownloadFailed(versionInfo);

            // Releases onHandleWork so the job can end before the ten-minute limit.
            latch.countDown();
        }

        @Override
        public void onComplete() {
            logger.debug("Download for update complete");

            UpdateController.getInstance().onDownloadComplete(DownloadBackgroundService4Update.this, versionInfo);

            latch.countDown();
        }

        @Override
        public void onCancelled(DownloadTask.DownloadRequest request) {
            logger.debug("Download for update cancelled, url: " + request.url);

            UpdateController.getInstance().onDownloadCancelled(versionInfo);

            latch.countDown();
        }
    };
}
