/*
 * Decides, when the antivirus entry opens, whether a scan can start. A threat clean within a
 * configured interval sends the user straight to AntivirusMainActivity; otherwise storage access
 * is checked or requested first. On Android 11 and later the all-files-access screen is opened
 * with request code 1433, and its result returns through onActivityResult. Older versions use the
 * runtime storage permissions through PermissionRequestHelper. Once access is present, startScan
 * plays the preparing animation and posts a follow-up to the main-thread handler eight seconds
 * later.
 */
package com.alsato.security.antivirus.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.annotation.Nullable;

import base.BaseMvpActivity;

import ads.appopen.DispatchCallback;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.R;
import com.alsato.security.common.ui.view.ScanAnimationView;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.ui.view.TitleBar;

import config.ConfigManager;

import app.anim.ViewClickListener;

import logging.Logger;

import mvp.BaseView;

import permission.NotificationPermissionHelper;

import permission.PermissionRequestHelper;

import helper.AppDiaryHelper;

public class PrepareScanVirusActivity extends BaseMvpActivity<BaseView> {

    public static final Logger LOG = new Logger("PrepareScanVirusActivity");
    /**
     * Checked and requested only in the pre-Android-11 branch of onCreate.
     */
    public static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public PermissionRequestHelper permissionHelper;
    public ScanAnimationView scanAnimationView;
    /**
     * Holds the delayed follow-up posted by startScan; onDestroy removes everything on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * When true, the next onResume opens AntivirusEngineReadyActivity and closes this screen; it
     * starts false and is not assigned within this class.
     */
    public boolean scanReady = false;

    /**
     * With fake true, it runs the animation and schedules the next step after 8000 ms; with false,
     * it only closes the screen. It returns at once on a finishing activity, so a late permission
     * result starts nothing.
     */
    public final void startScan(boolean fake) {
        if (isFinishing()) {
            return;
        }
        if (fake) {
            this.scanAnimationView.startAnimation();
            this.handler.postDelayed(new androidx.activity.ScreenFlowRunnable(this, 4), 8000L);
        } else {
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 1433 matches the request opened in onCreate; the result code is ignored and the grant
        // state is queried again instead.
        if (requestCode == 1433) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    startScan(true);
                } else {
                    LOG.error("Manager external storage permission not granted");
                    finish();
                }
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_scan_virus);
        TitleBar.Configure configure = ((TitleBar) this.findViewById(R.id.title_bar)).getConfigure();
        configure.setTitleName(R.string.title_antivirus);
        configure.setBackIconClickListener(new ViewClickListener(this, 1));
        configure.apply();
        this.scanAnimationView = this.findViewById(R.id.preparing_scan_view);
        this.scanAnimationView.primaryImageView.setImageResource(R.drawable.img_vector_preparing_scan_virus_01);
        this.scanAnimationView.secondaryImageView.setImageResource(R.drawable.img_vector_preparing_scan_virus_02);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.loading);
        this.permissionHelper = new PermissionRequestHelper(this, R.string.title_antivirus);
        this.permissionHelper.init();
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences antivirusPrefs = getSharedPreferences("antivirus", Context.MODE_PRIVATE);
        // With no preferences the stored time counts as 0, so the difference is the whole current
        // epoch time and falls outside any ordinary interval.
        long sinceLastClean = currentTimeMillis - (antivirusPrefs == null ? 0L : antivirusPrefs.getLong("last_clean_threats_time", 0L));
        ConfigManager configManager = ConfigManager.getInstance();
        // Example: interval 3600000 ms and a clean 600000 ms ago gives 600000 < 3600000, so the
        // scan is skipped; with the default 0 the test is false for any non-negative elapsed time.
        boolean lastScanInEntry = sinceLastClean < configManager.getLong(configManager.getConfigKey("app", "ScanVirusInEntryInterval"), 0L);
        if (lastScanInEntry) {
            SharedPreferences mainPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
            // The shortcut applies only when always-optimize is off or the main preferences are
            // missing; the return keeps the permission flow from running on a finishing activity.
            if (mainPrefs == null || !mainPrefs.getBoolean("always_optimize_enabled", false)) {
                Intent intent = new Intent(this, AntivirusMainActivity.class);
                startActivity(intent);
                finish();
                return;
            }
        }
        // Android 11 and later need all-files access instead of the storage runtime permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (AppDiaryHelper.hasAllFilesAccess(this)) {
                startScan(true);
            } else {
                // If the helper throws, the settings intent is started directly with the same code
                // 1433 and a guide dialog is shown over it; both paths ask AdHelper to skip the
                // next app-open ad.
                try {
                    NotificationPermissionHelper.requestAllFilesAccess(this, 1433, true);
                    AdHelper.getInstance().skipNextAppOpenAd();
                } catch (Exception e) {
                    LOG.errorWithCause(null, e);
                    Intent allowPermissionIntent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivityForResult(allowPermissionIntent, 1433);
                    CommonGuideDialogActivity.showGuide(3, this);
                    AdHelper.getInstance().skipNextAppOpenAd();
                }
            }
        } else {
            if (this.permissionHelper.isPermissionGranted(storagePermissions)) {
                startScan(true);
            } else {
                // The result of this runtime request arrives through the DispatchCallback, not
                // through onActivityResult.
                this.permissionHelper.requestPermissions(storagePermissions,
                        new DispatchCallback(this, 3), false);
            }
        }
    }

    @Override
    public final void onDestroy() {
        this.permissionHelper.destroy();
        this.permissionHelper = null;
        // A null token removes every callback, cancelling the eight-second follow-up if the screen
        // closes first.
        this.handler.removeCallbacksAndMessages(null);
        this.scanAnimationView.getClass();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (scanReady) {
            if (!isFinishing()) {
                startActivity(new Intent(this, AntivirusEngineReadyActivity.class));
                finish();
            }
        }
    }
}
