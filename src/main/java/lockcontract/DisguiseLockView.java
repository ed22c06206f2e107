package lockcontract;

import android.content.Context;

import java.util.List;

import lockmodel.AppLockInfo;

import mvpview.BasePresenterView;

/**
 * The disguise lock screen: the locked apps, each with its disguise switch. The default methods
 * are the presenter's names for the same screen updates.
 */
public interface DisguiseLockView extends BasePresenterView {

    Context getContext();

    void onAppSelected(AppLockInfo appLockInfo);

    void onAppDeselected(AppLockInfo appLockInfo);

    void showAppList(List<AppLockInfo> appList);

    void showAppListAndRefresh(List<AppLockInfo> appList);

    default void showLockedApps(List<AppLockInfo> appList) {
        showAppList(appList);
    }

    default void onAppDisguised(AppLockInfo appLockInfo) {
        onAppSelected(appLockInfo);
    }

    default void onAppUndisguised(AppLockInfo appLockInfo) {
        onAppDeselected(appLockInfo);
    }

    default void onDisguiseLockSucceeded(List<AppLockInfo> appList) {
        showAppListAndRefresh(appList);
    }

    default void onDisguiseLockFailed(List<AppLockInfo> appList) {
        showAppList(appList);
    }
}
