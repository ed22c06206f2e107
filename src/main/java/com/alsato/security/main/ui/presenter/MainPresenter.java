/*
 * Runs the main screen's startup upkeep and a game scan. When a view attaches, it refreshes
 * configuration and then checks a series of stored timestamps, starting each background job whose
 * interval has passed: an app-name scan, a rate-limited data report, and six JobIntentService
 * cleanups or syncs, each recording its own run time. A one-time analytics event is also sent.
 * onBoostStart starts a game scan reporting to the dispatcher, and onDetachView cancels it.
 */
package com.alsato.security.main.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.JobIntentService;

import app.datareport.DataReportController;
import app.datareport.FeatureReportTask;

import ads.appopen.DispatchingListener;

import com.alsato.security.applock.service.CleanLockedAppDBJobIntentService;
import com.alsato.security.junkclean.service.CleanPackageToNameDBJobIntentService;
import com.alsato.security.telsara.service.SyncNCConfigJobIntentService;
import com.alsato.security.calvovia.service.CleanScreenshotRecycleBinJobIntentService;
import com.alsato.security.alvavel.service.CleanPhotoRecycleBinJobIntentService;
import com.alsato.security.melmerel.ui.service.CleanFileRecycleBinJobIntentService;

import appname.AppNameScanTask;

import seldalor.InitGamesTask;

import zalmenia.ui.ZalmeNiaBaseView;
import zalmenia.ui.ZalmeNiaTaskView;

import mvp.BasePresenter;

import mvpview.BasePresenterView;

import config.ConfigManager;
import remoteconfig.ConfigParams;

import appconfig.ConfigProvider;

import analytics.Analytics;

import config.RemoteConfig;
import logging.Logger2;
import common.AsyncTaskRunner;

public class MainPresenter extends BasePresenter implements ZalmeNiaTaskView {

    public static final Logger2 LOG = Logger2.create(MainPresenter.class);
    /**
     * Game scan from the latest onBoostStart; null before the first one and after onDetachView,
     * the only place it is cancelled.
     */
    public InitGamesTask scanTask;

    /**
     * Listener handed to every InitGamesTask this presenter starts; one instance is reused across
     * scans.
     */
    public final DispatchingListener dispatcher = new DispatchingListener(this, 14);


    @Override
    public final void onBoostStart() {
        ZalmeNiaBaseView view = (ZalmeNiaBaseView) this.view;
        if (view == null) {
            return;
        }

        // A new task is built on each call; a task still stored from an earlier call is just
        // overwritten here, not cancelled.
        this.scanTask = new InitGamesTask(view.getContext());
        this.scanTask.listener = this.dispatcher;
        AsyncTaskRunner.execute(scanTask, new Void[0]);
    }

    @Override
    public final void onBoostStop() {
        ZalmeNiaBaseView view = (ZalmeNiaBaseView) this.view;
        if (view == null) {
            return;
        }

        if (view != null) {
            view.getContext();
        }
    }

    @Override
    public final void onDetachView() {
        InitGamesTask initGamesTask = this.scanTask;
        if (initGamesTask != null) {
            // The listener is cleared before cancelling so the task no longer holds the dispatcher
            // built on this presenter; nulling the field makes a repeated detach do nothing.
            initGamesTask.listener = null;
            initGamesTask.cancel(true);
            this.scanTask = null;
        }
    }

    @Override
    public final void onAttachView(BasePresenterView presenterView) {
        ZalmeNiaBaseView view = (ZalmeNiaBaseView) presenterView;

        ConfigManager.getInstance().refresh();

        Context appContext = view.getContext().getApplicationContext();
        long currentTime = System.currentTimeMillis();
        SharedPreferences asnStorage = appContext.getSharedPreferences("main", 0);
        long lastScanTime = asnStorage == null ? -1 : asnStorage.getLong("last_scan_app_name_time", -1);
        long timeDiff = currentTime - lastScanTime;
        // Rescan when no time is stored (default -1, or 0), when the clock reads earlier than the
        // stored time, or after more than a day (86,400,000 ms). Example: a scan 30 hours ago
        // gives 108,000,000 ms, so it runs; 10 hours gives 36,000,000, so it is skipped. This
        // branch does not write last_scan_app_name_time itself.
        if (lastScanTime <= 0 || timeDiff < 0 || timeDiff > 1 * 1000 * 60 * 60 * 24) {
            AppNameScanTask scanAppNameTask = new AppNameScanTask(appContext);
            androidx.core.view.ScreenEventListener callback = new androidx.core.view.ScreenEventListener(appContext, 13);

            scanAppNameTask.listener = callback;
            AsyncTaskRunner.execute(scanAppNameTask, new Void[0]);
        }

        // Lazy creation; the second null check inside the lock stops two threads that both saw
        // null from each creating a controller.
        if (DataReportController.instance == null) {
            synchronized (DataReportController.class) {
                if (DataReportController.instance == null) {
                    DataReportController.instance = new DataReportController();
                }
            }
        }
        DataReportController dataReportController = DataReportController.instance;
        // Data report is skipped shortly after install and within the report interval
        long reportTime = System.currentTimeMillis();
        ConfigParams delayConfig = ConfigProvider.getDataReportConfig();
        long skipTimeSinceInstall = delayConfig == null ? 86400000L : delayConfig.getLong(86400000L, "DelayTimeSinceFreshInstall");
        long installTime = dataReportController.installTime;
        Logger2 reportLog = DataReportController.logger;
        // Only a current time after the install time counts as within the grace period; with the
        // 86,400,000 ms default a launch 2 hours after install is skipped, while a clock set
        // before the install time falls through to the interval check.
        if (reportTime > installTime && reportTime - installTime < skipTimeSinceInstall) {
            reportLog.debug("Within skipTimeSinceInstall, no need to do DR");
        } else {
            ConfigParams intervalConfig = ConfigProvider.getDataReportConfig();
            long reportInterval = intervalConfig == null ? 86400000L : intervalConfig.getLong(86400000L, "Interval");
            RemoteConfig configStore = dataReportController.config;
            // Defaults to 0 when nothing is stored, so with the one-day default the first report
            // after the grace period goes ahead, since reportTime minus 0 far exceeds the
            // interval.
            long lastReportTime = configStore.getLong(0L, appContext, "last_report_time");
            if (reportTime > lastReportTime && reportTime - lastReportTime < reportInterval) {
                reportLog.debug("Within drInterval, no need to do DR");
            } else {
                // The time is saved before the report thread starts, so the interval counts from
                // this attempt whatever the report's outcome.
                configStore.putLong(reportTime, appContext, "last_report_time");
                new Thread(new FeatureReportTask(appContext)).start();
            }
        }

        // One timestamp serves every job check below, so all jobs started in this call record the
        // same time.
        long currentTimestamp = System.currentTimeMillis();
        SharedPreferences cleanPackageNameDbSp = appContext.getSharedPreferences("main", 0);
        long lastTimeCleanPackageNameDb = cleanPackageNameDbSp == null ? -1 : cleanPackageNameDbSp.getLong("last_clean_package_to_name_db_time", -1);
        long timeDiff2 = currentTimestamp - lastTimeCleanPackageNameDb;
        // Four days is 345,600,000 ms, well within int range, so the int product does not overflow
        // before widening to long. A stored time in the future also reruns the job, and the time
        // saved is when work was enqueued, not when it finished.
        if (lastTimeCleanPackageNameDb < 0 || timeDiff2 > 1000 * 60 * 60 * 24 * 4 || timeDiff2 < 0) {
            // Each service has its own fixed job ID, 180904 to 180909 below; JobIntentService
            // expects the same ID every time work is enqueued for a given class.
            JobIntentService.enqueueWork(appContext, CleanPackageToNameDBJobIntentService.class, 180904,
                    new Intent(appContext, CleanPackageToNameDBJobIntentService.class));
            SharedPreferences.Editor editor = cleanPackageNameDbSp == null ? null : cleanPackageNameDbSp.edit();
            if (editor != null) {
                editor.putLong("last_clean_package_to_name_db_time", currentTimestamp);
                editor.apply();
            }
        }
        SharedPreferences cleanLockedAppSp = appContext.getSharedPreferences("app_lock", 0);
        long lastTimeCleanLockedAppDb = cleanLockedAppSp == null ? -1 : cleanLockedAppSp.getLong("last_clean_locked_app_db_time", -1);
        long timeDiff3 = currentTimestamp - lastTimeCleanLockedAppDb;
        // Same rule with a five-day limit (432,000,000 ms), tracked in the "app_lock" preference
        // file rather than "main".
        if (lastTimeCleanLockedAppDb < 0 || timeDiff3 > 1000 * 60 * 60 * 24 * 5 || timeDiff3 < 0) {
            JobIntentService.enqueueWork(appContext, CleanLockedAppDBJobIntentService.class, 180905,
                    new Intent(appContext, CleanLockedAppDBJobIntentService.class));
            SharedPreferences.Editor editor = cleanLockedAppSp == null ? null : cleanLockedAppSp.edit();
            if (editor != null) {
                editor.putLong("last_clean_locked_app_db_time", currentTimestamp);
                editor.apply();
            }
        }
        SharedPreferences syncConfigSp = appContext.getSharedPreferences("notification_clean", 0);
        long lastTimeSyncRemoteConfig = syncConfigSp == null ? -1 : syncConfigSp.getLong("last_sync_nc_config_time", -1);
        long timeDiff4 = currentTimestamp - lastTimeSyncRemoteConfig;
        // Six days is 518,400,000 ms, still below the int maximum of 2,147,483,647.
        if (lastTimeSyncRemoteConfig < 0 || timeDiff4 > 6 * 1000 * 60 * 60 * 24 || timeDiff4 < 0) {
            JobIntentService.enqueueWork(appContext, SyncNCConfigJobIntentService.class, 180906,
                    new Intent(appContext, SyncNCConfigJobIntentService.class));
            SharedPreferences.Editor editor = syncConfigSp == null ? null : syncConfigSp.edit();
            if (editor != null) {
                editor.putLong("last_sync_nc_config_time", currentTimestamp);
                editor.apply();
            }
        }
        SharedPreferences cleanRecycledPhotoBin = appContext.getSharedPreferences("similar_photo", 0);
        long lastTimeCleanPhotoRecycledFolder = cleanRecycledPhotoBin == null ? -1 : cleanRecycledPhotoBin.getLong("last_clean_recycled_photo_bin_time", -1);
        long spaceTimeClean = currentTimestamp - lastTimeCleanPhotoRecycledFolder;
        // The photo, file and screenshot bin cleanups each use a one-day limit (86,400,000 ms) and
        // their own preference file, so each keeps its own schedule.
        if (lastTimeCleanPhotoRecycledFolder < 0 || spaceTimeClean > 1000 * 60 * 60 * 24 || spaceTimeClean < 0) {
            JobIntentService.enqueueWork(appContext, CleanPhotoRecycleBinJobIntentService.class, 180907,
                    new Intent(appContext, CleanPhotoRecycleBinJobIntentService.class));
            SharedPreferences.Editor cleanPhotoRecycleBinIfNeed = cleanRecycledPhotoBin == null ? null : cleanRecycledPhotoBin.edit();
            if (cleanPhotoRecycleBinIfNeed != null) {
                cleanPhotoRecycleBinIfNeed.putLong("last_clean_recycled_photo_bin_time", currentTimestamp);
                cleanPhotoRecycleBinIfNeed.apply();
            }
        }
        SharedPreferences cleanRecycledFileBin = appContext.getSharedPreferences("whatsapp_cleaner", 0);
        long lastTimeCleanFileRecycledFolder = cleanRecycledFileBin == null ? -1 : cleanRecycledFileBin.getLong("last_clean_recycled_file_bin_time", -1);
        long spaceTimeCleanFile = currentTimestamp - lastTimeCleanFileRecycledFolder;
        if (lastTimeCleanFileRecycledFolder < 0 || spaceTimeCleanFile > 1000 * 60 * 60 * 24 || spaceTimeCleanFile < 0) {
            JobIntentService.enqueueWork(appContext, CleanFileRecycleBinJobIntentService.class, 180908,
                    new Intent(appContext, CleanFileRecycleBinJobIntentService.class));
            cleanRecycledFileBin.edit().putLong("last_clean_recycled_file_bin_time", currentTimestamp).apply();
        }
        SharedPreferences cleanScrshotRecyledFolder = appContext.getSharedPreferences("screenshot_cleaner", 0);
        long lastTimeCleanScreenshotRecycledFolder = cleanScrshotRecyledFolder == null ? -1 : cleanScrshotRecyledFolder.getLong("last_clean_recycled_screenshot_bin_time", -1);
        long spaceTimeClean2 = currentTimestamp - lastTimeCleanScreenshotRecycledFolder;
        if (lastTimeCleanScreenshotRecycledFolder < 0 || spaceTimeClean2 > 1000 * 60 * 60 * 24 || spaceTimeClean2 < 0) {
            JobIntentService.enqueueWork(appContext, CleanScreenshotRecycleBinJobIntentService.class, 180909,
                    new Intent(appContext, CleanScreenshotRecycleBinJobIntentService.class));
            SharedPreferences.Editor editor = cleanScrshotRecyledFolder == null ? null : cleanScrshotRecyledFolder.edit();
            if (editor != null) {
                editor.putLong("last_clean_recycled_screenshot_bin_time", currentTimestamp);
                editor.apply();
            }
        }

        SharedPreferences sharedPreferences = appContext.getSharedPreferences("main", 0);
        boolean hasTrackedDInfo = sharedPreferences != null && sharedPreferences.getBoolean("has_tracked_d_info", false);
        // Runs once: the flag is set whether or not the event was sent, so on Android O or later
        // nothing is reported and the check is not repeated.
        if (!hasTrackedDInfo) {
            // is_pre_o is sent only below API level 26, Android O.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Analytics.getInstance().sendEvent("is_pre_o", null);
            }

            SharedPreferences filterSp = appContext.getSharedPreferences("main", 0);
            SharedPreferences.Editor editor = filterSp == null ? null : filterSp.edit();
            if (editor != null) {
                editor.putBoolean("has_tracked_d_info", true);
                editor.apply();
            }
        }
    }
}
