package permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;

import helper.AppDiaryHelper;
import logging.Logger2;

/**
 * The special-access permissions the permission screens check and open: notification access (type 5),
 * usage access (type 8), ignoring battery optimizations (type 9), all-files access (type 15,
 * API 30+) and the overlay (floating window). A status is 1 granted, 0 not granted, -1 unknown.
 * The request methods open the system screen; with forResult the activity gets the requestCode back.
 */
public final class NotificationPermissionHelper {
    public static final Logger2 logger = Logger2.create(NotificationPermissionHelper.class);

    private NotificationPermissionHelper() {
    }

    public static boolean isType15Supported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Notification (listener) access. */
    public static int getType5Status(Context context) {
        return AppDiaryHelper.isNotificationAccessGranted(context) ? 1 : 0;
    }

    /** Usage access. */
    public static int getType8Status(Context context) {
        return AppDiaryHelper.isUsageAccessGranted(context) ? 1 : 0;
    }

    /** Ignoring battery optimizations. */
    public static int getType9Status(Context context) {
        return isIgnoringBatteryOptimizations(context) ? 1 : 0;
    }

    /** All-files access (API 30+); -1 where the permission does not exist. */
    public static int getType15Status() {
        if (!isType15Supported()) {
            return -1;
        }
        return Environment.isExternalStorageManager() ? 1 : 0;
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /** Whether the app ignores battery optimizations (the result of {@link #requestPermissionForResult}). */
    public static boolean isPermissionGranted(Context context) {
        return isIgnoringBatteryOptimizations(context);
    }

    /** Asks to ignore battery optimizations, with the result coming back under requestCode. */
    public static void requestPermissionForResult(Activity activity, int requestCode) {
        requestPermission(activity, requestCode);
    }

    /** Asks to ignore battery optimizations, with the result coming back under requestCode. */
    public static void requestPermission(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName()));
        if (!open(activity, intent, requestCode, true)) {
            open(activity, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS), requestCode, true);
        }
    }

    /** Asks for all-files access (the form with a flag; see {@link #requestAllFilesAccess}). */
    public static void requestPermission(Activity activity, int requestCode, boolean forResult) {
        requestAllFilesAccess(activity, requestCode, forResult);
    }

    /** Opens the all-files access screen of this app (API 30+). */
    public static void requestAllFilesAccess(Activity activity, int requestCode, boolean forResult) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        if (!open(activity, intent, requestCode, forResult)) {
            open(activity, new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), requestCode, forResult);
        }
    }

    /** Opens the all-files access system setting. */
    public static void requestSystemSetting(Activity activity, int requestCode, boolean forResult) {
        requestAllFilesAccess(activity, requestCode, forResult);
    }

    /** Opens the usage access screen. */
    public static void requestSpecialAccess(Activity activity, int requestCode, boolean forResult) {
        open(activity, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode, forResult);
    }

    /** Opens the floating window (draw over other apps) screen of this app. */
    public static void showPermissionGuide(Activity activity, boolean forResult) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        open(activity, intent, 0, forResult);
    }

    static boolean open(Activity activity, Intent intent, int requestCode, boolean forResult) {
        try {
            if (forResult) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            logger.error("Fail to open " + intent.getAction(), e);
            return false;
        }
    }
}
