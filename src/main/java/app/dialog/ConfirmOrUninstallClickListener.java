/*
 * Handles one of two dialog buttons, chosen by actionType. With 0 it opens a delete confirmation
 * for a backup APK. With any other value it asks the app manager's presenter to handle a package.
 * The item and host fields are untyped Objects whose meaning differs per branch, and both branches
 * dismiss the dialog.
 */
package app.dialog;

import android.view.View;

import com.alsato.security.appmanager.model.BackupApk;
import com.alsato.security.appmanager.ui.activity.AppBackupManagerActivity;
import com.alsato.security.appmanager.ui.activity.AppManagerActivity;

import app.ui.dialog.StatisticsDurationDialog;
import contract.AppManagerView;
import mvp.HostActivity;

public final class ConfirmOrUninstallClickListener implements View.OnClickListener {
    public final int actionType;
    public final StatisticsDurationDialog target;
    public final Object item;
    public final Object host;

    public ConfirmOrUninstallClickListener(StatisticsDurationDialog target, Object item, Object host, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.item = item;
        this.host = host;
    }

    private static final int ACTION_TYPE_BackupApkMenuDialogFragment_onClick = 0;


    @Override
    public void onClick(View view) {
        if (actionType == ACTION_TYPE_BackupApkMenuDialogFragment_onClick) {
            AppBackupManagerActivity.BackupApkMenuDialogFragment target = (AppBackupManagerActivity.BackupApkMenuDialogFragment) this.target;
            BackupApk item = (BackupApk) this.item;
            AppBackupManagerActivity host = (AppBackupManagerActivity) this.host;

            // The confirmation dialog is shown on the host activity under the tag
            // delete_confirm_dialog before this menu is dismissed.
            AppBackupManagerActivity.DeleteConfirmDialogFragment.newInstance(item).showSafely(host, "delete_confirm_dialog");
            target.dismiss();
        } else {
            // In this branch the roles are reversed: item must hold the AppManagerActivity and
            // host the package name String, or the casts throw ClassCastException.
            HostActivity host = (AppManagerActivity) this.item;
            String packageName = (String) this.host;

            AppManagerActivity.AppInfoDialogFragment target = (AppManagerActivity.AppInfoDialogFragment) this.target;

            ((AppManagerView) host.getPresenter()).handlePackage(packageName);
            target.dismiss();
        }

    }

}
