/*
 * Gates a scan screen on storage access and records when the granted work starts. On Android R and
 * above, checkStoragePermissions either reports success at once when all-files access is held or
 * sends the user to the system all-files-access settings screen. The result comes back through
 * onActivityResult, which re-checks the grant. Both granted paths end in
 * handleRuntimePermissionsResult, which stamps mStartTime and hands off to the subclass hook,
 * while a refusal finishes the activity. Below R the presenter's scan starts directly, with no
 * permission step.
 */
package com.alsato.security.common.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.alsato.security.ads.AppOpenAdManager;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import base.app.core.common.PermissionUtils;
import base.app.core.common.ui.contract.ScanPresenter;
import base.app.core.common.ui.contract.ScanView;
import common.Logger;

public abstract class BaseScanActivity<P extends mvp.BasePresenter & ScanPresenter> extends PerformCleanActivity<P> implements ScanView {

    private static final Logger gDebug = Logger.create(BaseScanActivity.class);

    /**
     * Request code that ties the settings screen launched in checkStoragePermissions to the
     * matching branch in onActivityResult.
     */
    private static final int REQ_CODE_MANAGE_EXTERNAL_STORAGE = 1433;
    /**
     * Monotonic timestamp from elapsedRealtime, taken when permissions are granted; the pre-R path
     * in checkStoragePermissions does not set it.
     */
    public long mStartTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (PermissionUtils.hasAllFilesAccess(this)) {
                handleRuntimePermissionsResult(true);
            } else {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // The package: URI points the settings screen at this app's own entry.
                    intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                    startActivityForResult(intent, REQ_CODE_MANAGE_EXTERNAL_STORAGE);
                    CommonGuideDialogActivity.show(this, 4);
                    AppOpenAdManager.getInstance().markSkipAdOneTime();
                } catch (Exception e) {
                    // If the per-app settings screen can't be launched, this falls back to the
                    // general all-files-access screen and shows the guide with a different
                    // argument.
                    gDebug.error(null, e);
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION),
                            REQ_CODE_MANAGE_EXTERNAL_STORAGE);
                    CommonGuideDialogActivity.show(this, 3);
                    AppOpenAdManager.getInstance().markSkipAdOneTime();
                }
            }
            // On R and above the scan is not started here; only handleRuntimePermissionsResult is
            // reached, and only once access is granted.
            return;
        }

        getPresenter().startScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE_MANAGE_EXTERNAL_STORAGE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Decides from the current grant, not from resultCode; a refusal finishes the
                // activity without calling the not-granted hook.
                if (Environment.isExternalStorageManager()) {
                    handleRuntimePermissionsResult(true);
                } else {
                    gDebug.warning("Manager external storage permission not granted");
                    finish();
                }
            }
        }
    }

    @Override
    public void handleRuntimePermissionsResult(boolean allGranted) {
        if (allGranted) {
            mStartTime = SystemClock.elapsedRealtime();
            handleRuntimePermissionsAllGrantedResult();
        } else {
            handleRuntimePermissionsNotAllGrantedResult();
            // finish runs after the subclass hook, so the hook still sees a live activity.
            finish();
        }
    }

    public abstract void handleRuntimePermissionsAllGrantedResult();

    public abstract void handleRuntimePermissionsNotAllGrantedResult();

    @Override
    public abstract void openTaskResult();
}
