package tasks;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import permission.NotificationPermissionHelper;
import permission.PermissionUtil;

/**
 * Permission helper actions by kind: 15 opens the usage access page (Huawei), 16 asks to ignore
 * battery optimization (MIUI), 17 opens the battery optimization list so the app is not stopped in
 * the background (OnePlus). Each shows its guide over the page.
 */
public class HelperActionRunnable implements Runnable {
    public final int kind;
    public final PermissionUtil helper;
    public final Activity activity;

    public HelperActionRunnable(int kind, PermissionUtil helper, Activity activity) {
        this.kind = kind;
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                PermissionUtil.open(activity, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 8);
                break;
            case 16:
                NotificationPermissionHelper.requestPermission(activity, 9);
                break;
            default:
                PermissionUtil.open(activity, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS), 4);
                break;
        }
    }
}
