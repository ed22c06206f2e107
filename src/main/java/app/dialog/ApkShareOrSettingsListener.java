/*
 * Handles a click in one of two dialogs, chosen by actionType. With 0 it shares a backed-up APK
 * file through a system chooser. With any other value it opens the system app-details settings
 * page. The single string field holds a file path in the first branch and a package name in the
 * second, and both branches dismiss the dialog afterwards.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.alsato.security.antivirus.R;
import com.alsato.security.appmanager.ui.activity.AppBackupManagerActivity;
import com.alsato.security.appmanager.ui.activity.AppManagerActivity;

import java.io.File;

import analytics.Analytics;
import app.ui.dialog.StatisticsDurationDialog;
import base.BaseMvpActivity;
import util.DataFormatter;

public final class ApkShareOrSettingsListener implements View.OnClickListener {
    public final int actionType;
    public final StatisticsDurationDialog target;
    public final BaseMvpActivity host;
    public final String filePath;

    public ApkShareOrSettingsListener(StatisticsDurationDialog target, BaseMvpActivity host, String filePath, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.host = host;
        this.filePath = filePath;
    }

    private static final int ACTION_TYPE_BackupApkMenuDialogFragment_onClick = 0;


    @Override
    public void onClick(View view) {
        if (actionType == ACTION_TYPE_BackupApkMenuDialogFragment_onClick) {
            AppBackupManagerActivity.BackupApkMenuDialogFragment target = (AppBackupManagerActivity.BackupApkMenuDialogFragment) this.target;
            Context host = (AppBackupManagerActivity) this.host;
            String filePath = this.filePath;

            Analytics.getInstance().logEvent("CLK_AM_BackupManager_Share_APK", null);
            // A missing file only shows a toast, with no share, but the dialog is still dismissed
            // below.
            File file = new File(filePath);
            if (!file.exists()) {
                Toast.makeText(host, R.string.hint_backup_file_not_exist, 0).show();
            } else {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", DataFormatter.getFileUri(host, file));
                intent.setType("*/*");
                intent.addFlags(268435456);
                intent.addFlags(1);
                host.startActivity(Intent.createChooser(intent, host.getString(R.string.title_backup_share_apk)));
            }
            target.dismiss();
        } else {
            Context host = (AppManagerActivity) this.host;
            String packageName = this.filePath;

            AppManagerActivity.AppInfoDialogFragment target = (AppManagerActivity.AppInfoDialogFragment) this.target;

            // The package: URI built from the name selects which app's details page the settings
            // screen opens.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package", packageName, null));
            intent.addCategory("android.intent.category.DEFAULT");
            host.startActivity(intent);
            target.dismiss();
        }

    }

}
