package com.alsato.security.appmanager.ui.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.appmanager.cache.AppLastUsedTimeCache;
import app.appmanager.cache.AppStorageSizeCache;
import app.backup.BackupController;
import appsize.AppSizeCache;
import common.Logger;
import contract.AppManagerScreen;
import contract.AppManagerView;
import model.PermissionItem;
import mvp.BasePresenter;

/**
 * The app manager's presenter: loads the installed apps (not system apps, not this app) on a
 * background thread, then their sizes and last-used times; uninstalls through the screen; backs
 * APKs up into the backup folder (one copy per app, "label_version.apk"), reporting progress.
 */
public class AppManagerPresenter extends BasePresenter<AppManagerScreen> implements AppManagerView {
    public static final Logger logger = new Logger("AppManagerPresenter");

    /** A background load of the app list. */
    public static class LoadTask {
        /** Told when the loading state changes. */
        public interface Listener {
            void onLoadingStateChanged(boolean loading);
        }
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean loading;

    @Override
    public void loadApps() {
        final AppManagerScreen view = this.view;
        if (view == null || loading) {
            return;
        }
        loading = true;
        view.startAppScan();
        final Context context = view.getContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PermissionItem> apps = queryApps(context);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppManagerScreen v = AppManagerPresenter.this.view;
                        if (v != null) {
                            v.setAppInfos(apps);
                            v.stopAppScan();
                        }
                    }
                });
                for (PermissionItem app : apps) {
                    app.size = AppStorageSizeCache.getInstance().update(app.packageName);
                    AppSizeCache.getInstance().put(app.packageName, app.size);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppManagerScreen v = AppManagerPresenter.this.view;
                        if (v != null) {
                            v.onAppSizeLoadCompleted();
                        }
                    }
                });
                AppLastUsedTimeCache.getInstance().reload(true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        AppManagerScreen v = AppManagerPresenter.this.view;
                        if (v != null) {
                            v.onLastUsedTimeLoadCompleted();
                        }
                    }
                });
            }
        }, "AppManagerLoad").start();
    }

    /** The installed user apps, by name. */
    public static List<PermissionItem> queryApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PermissionItem> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo ai = info.applicationInfo;
            if (ai == null || (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || context.getPackageName().equals(info.packageName)) {
                continue;
            }
            PermissionItem item = new PermissionItem(info.packageName);
            item.appName = String.valueOf(ai.loadLabel(pm));
            item.timestamp = info.firstInstallTime;
            apps.add(item);
        }
        Collections.sort(apps, (a, b) -> a.appName.compareToIgnoreCase(b.appName));
        return apps;
    }

    @Override
    public void reloadAfterUninstall() {
        loading = false;
        loadApps();
    }

    /** Shares an app: its name and its store page, as text. */
    @Override
    public void handlePackage(String packageName) {
        AppManagerScreen view = this.view;
        if (view == null) {
            return;
        }
        PackageManager pm = view.getContext().getPackageManager();
        String label = packageName;
        try {
            label = String.valueOf(pm.getApplicationInfo(packageName, 0).loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            logger.warn("No package " + packageName);
        }
        view.shareText(label + " https://play.google.com/store/apps/details?id=" + packageName);
    }

    @Override
    public void uninstallApps(Set<String> packageNames) {
        AppManagerScreen view = this.view;
        if (view == null || packageNames == null) {
            return;
        }
        for (String packageName : new ArrayList<>(packageNames)) {
            view.uninstallApp(packageName);
        }
    }

    @Override
    public void backupApp(String packageName) {
        Set<String> one = new HashSet<>();
        one.add(packageName);
        backupApps(one);
    }

    @Override
    public void backupApps(Set<String> packageNames) {
        final AppManagerScreen view = this.view;
        if (view == null || packageNames == null || packageNames.isEmpty()) {
            return;
        }
        final List<String> packages = new ArrayList<>(packageNames);
        final Context context = view.getContext().getApplicationContext();
        view.showBackupProgress(packages.size(), "backup_apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                int success = 0;
                for (int i = 0; i < packages.size(); i++) {
                    if (backupApk(context, packages.get(i))) {
                        success++;
                    }
                    final int done = i + 1;
                    handler.post(() -> {
                        AppManagerScreen v = AppManagerPresenter.this.view;
                        if (v != null) {
                            v.updateBackupProgress(done, packages.size());
                        }
                    });
                }
                final int succeeded = success;
                handler.post(() -> {
                    AppManagerScreen v = AppManagerPresenter.this.view;
                    if (v != null) {
                        v.showBackupResult(succeeded, packages.size(), succeeded == packages.size());
                    }
                });
            }
        }, "AppBackup").start();
    }

    /** Copies an app's APK into the backup folder; returns whether it was written. */
    public static boolean backupApk(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            File source = new File(info.applicationInfo.sourceDir);
            File folder = new File(BackupController.getBackupFolderPath());
            if (!folder.exists() && !folder.mkdirs()) {
                return false;
            }
            String label = String.valueOf(info.applicationInfo.loadLabel(pm)).replaceAll("[\\\\/:*?\"<>|]", "_");
            File target = new File(folder, String.format(Locale.US, "%s_%s.apk", label, info.versionName));
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            logger.error("Fail to back up " + packageName, e);
            return false;
        }
    }
}
