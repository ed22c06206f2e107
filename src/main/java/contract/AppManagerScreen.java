package contract;

import android.content.Context;

import java.util.List;

import model.PermissionItem;
import mvpview.BasePresenterView;

/** The app manager screen as its presenter drives it: the app list, scans, uninstall and APK backup. */
public interface AppManagerScreen extends BasePresenterView {
    Context getContext();

    void setAppInfos(List<PermissionItem> infos);

    void startAppScan();

    void stopAppScan();

    void onAppSizeLoadCompleted();

    void onLastUsedTimeLoadCompleted();

    void uninstallApp(String packageName);

    void shareText(String text);

    void showBackupProgress(int total, String taskId);

    void updateBackupProgress(int backupPackageCount, int totalPackageCount);

    void showBackupResult(int successCount, int totalCount, boolean success);

    void enableSystemApps();

    void disableSystemApps();
}
