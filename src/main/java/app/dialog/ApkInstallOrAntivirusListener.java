/*
 * Handles a click in one of two dialogs, chosen by actionType. With 0 it installs a backed-up APK
 * from the backup manager. With any other value it opens the antivirus app screen for a package.
 * Each branch first casts the shared target and host fields to the concrete dialog and activity it
 * expects, then acts, then dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.alsato.security.antivirus.ui.activity.AntivirusAppsActivity;
import com.alsato.security.appmanager.ui.activity.AppBackupManagerActivity;
import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.alsato.security.appmanager.ui.presenter.AppBackupManagerPresenter;

import analytics.Analytics;
import app.ui.dialog.StatisticsDurationDialog;
import base.BaseMvpActivity;
import contract.AppBackupManagerView;
import mvp.HostActivity;

public final class ApkInstallOrAntivirusListener implements View.OnClickListener {
    public final int actionType;
    public final StatisticsDurationDialog target;
    public final BaseMvpActivity host;
    public final String packageName;

    public ApkInstallOrAntivirusListener(StatisticsDurationDialog target, BaseMvpActivity host, String packageName, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.host = host;
        this.packageName = packageName;
    }

    /**
     * This is the only value tested, so every other actionType falls through to the antivirus
     * branch.
     */
    private static final int ACTION_TYPE_BackupApkMenuDialogFragment_onClick = 0;


    @Override
    public void onClick(View view) {
        if (actionType == ACTION_TYPE_BackupApkMenuDialogFragment_onClick) {
            // These casts throw ClassCastException unless the caller pairs actionType 0 with a
            // BackupApkMenuDialogFragment and an AppBackupManagerActivity.
            AppBackupManagerActivity.BackupApkMenuDialogFragment target = (AppBackupManagerActivity.BackupApkMenuDialogFragment) this.target;
            HostActivity host = (AppBackupManagerActivity) this.host;
            String packageName = this.packageName;

            Analytics.getInstance().logEvent("CLK_AM_BackupManager_Install_APK", null);
            // The presenter's view may be null; then nothing is installed and no permission is
            // requested, but the dialog is still dismissed below.
            AppBackupManagerView backupView = (AppBackupManagerView) ((AppBackupManagerPresenter) host.getPresenter()).view;
            if (backupView != null) {
                // If no PackageManager is returned, the click does nothing except log and dismiss.
                PackageManager packageManager = backupView.getContext().getPackageManager();
                if (packageManager != null) {
                    // Below API 26 the install starts without checking
                    // canRequestPackageInstalls. From 26 on the install permission is requested
                    // first when it is missing.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        AppBackupManagerPresenter.installApk(backupView.getContext(), packageName);
                    } else if (!packageManager.canRequestPackageInstalls()) {
                        backupView.requestInstallPermission();
                    } else {
                        AppBackupManagerPresenter.installApk(backupView.getContext(), packageName);
                    }
                }
            }
            target.dismiss();
        } else {
            Context host = (AppManagerActivity) this.host;
            String packageName = this.packageName;

            AppManagerActivity.AppInfoDialogFragment target = (AppManagerActivity.AppInfoDialogFragment) this.target;

            // The package name reaches AntivirusAppsActivity under this exact extra key, so the
            // receiving screen must read the same key.
            Intent intent = new Intent(host, AntivirusAppsActivity.class);
            intent.putExtra("avsa://package_name", packageName);
            host.startActivity(intent);
            target.dismiss();
        }

    }

}
