package com.alsato.security.appmanager.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import app.backup.BackupController;
import app.task.DispatchRunnable;
import common.Logger;
import contract.AppBackupManagerView;
import mvp.BasePresenter;
import util.DataFormatter;

/**
 * The backup manager's presenter: lists the backed-up APKs (grouped installed / not installed, on
 * a background thread), deletes one, and installs one through the system installer.
 */
public class AppBackupManagerPresenter extends BasePresenter<AppBackupManagerView> {
    public static final Logger logger = new Logger("AppBackupManagerPresenter");

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler mainHandler = handler;

    @Override
    public void onAttachView(AppBackupManagerView view) {
        refresh();
    }

    /** Lists the backups again; the groups reach the view through {@link #handler}. */
    public void refresh() {
        AppBackupManagerView view = this.view;
        if (view == null) {
            return;
        }
        BackupController controller = BackupController.getInstance(view.getContext());
        new Thread(new DispatchRunnable(this, controller, view, 1), "BackupList").start();
    }

    /** Opens the system installer for a backed-up APK file. */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            logger.warn("Backup APK missing: " + path);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(DataFormatter.getFileUri(context, file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
