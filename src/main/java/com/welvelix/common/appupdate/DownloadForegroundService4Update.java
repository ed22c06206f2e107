/*
 * Downloads an update in a foreground service that shows download progress in a notification.
 * startDownload accepts only versions in DownloadForeground mode. onCreate makes a silent "update"
 * channel on O and later, requires UpdateController's UpdateUiInfo, and enters the foreground.
 * Each onStartCommand starts a DownloadTask for the version_info extra. If one is already running,
 * it is cancelled first and its version is remembered, so that the later cancel callback reports
 * that version. Failure and completion report to UpdateController and stop the service, while
 * cancellation only reports.
 */
package com.welvelix.common.appupdate;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;
import com.welvelix.common.AppLogger;

import java.io.File;

/**
 * Download an upgrade file in foreground.
 */
public class DownloadForegroundService4Update extends Service {

    private static final AppLogger logger = AppLogger.createLogger(AppLogger.decode("2300180A330817033C0A16290E15025B3A143B060202"));

    private UpdateController.VersionInfo versionInfo;
    /** The version whose download a newer request cancelled; its cancel callback comes later. */
    private UpdateController.VersionInfo cancelledVersionInfo;
    private DownloadTask downloader;
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Versions in any other update mode are logged and ignored, and no service is started.
     */
    public static void startDownload(Context context, UpdateController.VersionInfo versionInfo) {
        if (versionInfo.updateMode != UpdateController.UpdateMode.DownloadForeground) {
            logger.error("UpdateMode must be DownloadForeground");
            return;
        }

        Intent intent = new Intent(context, DownloadForegroundService4Update.class);
        intent.putExtra("version_info", versionInfo);
        // startForegroundService expects the service to call startForeground soon; onCreate does
        // this before any download starts.
        ContextCompat.startForegroundService(context, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Notification channels exist only from O on; earlier versions use the builder's own sound
        // and vibration settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationChannel channel = new NotificationChannel("update",
                        getString(com.welvelix.common.appupdate.R.string.update), NotificationManager.IMPORTANCE_DEFAULT);
                // No sound and no vibration, so progress updates on this channel stay silent.
                channel.setSound(null, null);
                channel.enableVibration(false);

                notificationManager.createNotificationChannel(channel);
            }
        }

        UpdateController.UpdateUiInfo updateUiInfo = UpdateController.getInstance().updateUiInfo;
        // Thrown before startForeground, so the service never enters the foreground without the
        // controller's UI info.
        if (updateUiInfo == null) {
            throw new IllegalStateException("UpdateController is not inited");
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "update")
                .setSmallIcon(R.drawable.q5);
        builder.setColor(updateUiInfo.getNotificationColor());
        notificationBuilder = builder
                .setContentTitle(updateUiInfo.getNotificationTitle())
                .setContentText(getString(com.welvelix.common.appupdate.R.string.notification_message_downloading_new_version))
                .setSound((Uri) null)
                .setVibrate((long[]) null);
        // onProgress reuses this same id, so the progress notification is updated in place instead
        // of stacking.
        startForeground(2016030701, notificationBuilder.build());

        downloader = new DownloadTask();
        downloader.downloadListener = downloadListener;
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the progress notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every path returns START_NOT_STICKY, so the system does not restart the service with its
        // last intent after killing it.
        if (intent == null) {
            logger.info("intent is null");
            return START_NOT_STICKY;
        }

        UpdateController.VersionInfo newVersionInfo = intent.getParcelableExtra("version_info");
        if (newVersionInfo == null) {
            logger.info("Can not getParcelableExtra: version_info");
            return START_NOT_STICKY;
        }

        DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest(newVersionInfo.downloadUrl.hashCode(),
                newVersionInfo.downloadUrl, newVersionInfo.downloadDirPath, newVersionInfo.downloadFilePath);

        // The outgoing version is saved before cancel and versionInfo is replaced only afterwards,
        // so onCancelled can report the cancelled download and not the new one.
        if (downloader.isDownloading()) {
            cancelledVersionInfo = versionInfo;
            downloader.cancel();
        }
        versionInfo = newVersionInfo;
        downloader.download(request);

        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private DownloadTask.DownloadListener downloadListener = new DownloadTask.DownloadListener() {
        @Override
        public void onProgress(long totalBytes, long downloadedBytes) {
            logger.debug("Download for update progress update, " + downloadedBytes + "/" + totalBytes);
            if (notificationBuilder != null) {
                // Percent is computed in double and then truncated: 2,500,000 of 10,000,000 bytes
                // gives 25.
                notificationBuilder.setProgress(100, (int) ((double) (downloadedBytes) * 100 / (double) (totalBytes)), false);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.notify(2016030701, notificationBuilder.build());
                }
            }
        }

        @Override
        public void onFailed(DownloadTask.DownloadRequest request, int errorCode) {
            logger.error("Download for update failed, errorCode=" + errorCode);

            // Download for update failed, remove the bad apk
            File apkFile = new File(request.filePath);
            if (apkFile.exists() && !apkFile.delete()) {
                logger.error("Fail to delete the error file.");
            }

            // Reports the version that is current when the failure arrives.
            UpdateController.getInstance().onDownloadFailed(versionInfo);

            // Stopping the service runs onDestroy, which takes down the foreground notification.
            stopSelf();
        }

        @Override
        public void onComplete() {
            logger.debug("Download for update complete");

            UpdateController.getInstance().onDownloadComplete(DownloadForegroundService4Update.this, versionInfo);

            stopSelf();
        }

        @Override
        public void onCancelled(DownloadTask.DownloadRequest request) {
            logger.debug("Download for update cancelled, url: " + request.url);

            // Falls back to versionInfo when no newer request replaced it. The field is then
            // cleared so that a later cancel does not report a stale version.
            UpdateController.getInstance().onDownloadCancelled(cancelledVersionInfo != null ? cancelledVersionInfo : versionInfo);
            cancelledVersionInfo = null;
        }
    };
}
