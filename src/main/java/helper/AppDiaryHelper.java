package helper;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

import analytics.Analytics;
import feature.FeatureRegistry;
import floatwindow.FloatWindowPermissionHelper;
import permission.PermissionManager;

/**
 * Special-access checks and requests used across the features: usage access (app diary, recent
 * apps, network traffic), notification access, all-files access, the float window permission;
 * plus a small usage tracker. Several callers use other names for the same check.
 */
public final class AppDiaryHelper {
    /** Request code of the usage access settings screen. */
    public static final int REQUEST_CODE_USAGE_ACCESS = 273;

    private static final AppDiaryHelper INSTANCE = new AppDiaryHelper();

    /** Cached feature 15 of the feature registry. */
    public static FeatureRegistry.Feature feature;
    /** Cached notification access requester. */
    public static PermissionManager.Requester notificationRequester;
    private static FloatWindowPermissionHelper floatWindowHelper;

    /**
     * A value read when a delayed tracking step runs (the permission-grant tracking posts one a
     * minute after the request and sends current() as the event value).
     */
    public interface UsageRecord {
        long current();
    }

    /** A condition checked on demand; as a UsageRecord its value is 1 when met, else 0. */
    public interface Condition extends UsageRecord {
        boolean isSatisfied();

        @Override
        default long current() {
            return isSatisfied() ? 1L : 0L;
        }
    }

    private AppDiaryHelper() {
    }

    public static AppDiaryHelper getInstance() {
        return INSTANCE;
    }

    public static boolean isUsageAccessGranted(Context context) {
        if (context == null) {
            return false;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mode = appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        } else {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        }
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean hasUsageAccess(Context context) {
        return isUsageAccessGranted(context);
    }

    public static boolean hasPermission(Context context) {
        return isUsageAccessGranted(context);
    }

    public static boolean isAvailable(Context context) {
        return isUsageAccessGranted(context);
    }

    public static boolean isNotificationAccessGranted(Context context) {
        return context != null && NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static boolean hasNotificationAccess(Context context) {
        return isNotificationAccessGranted(context);
    }

    public static boolean hasAllFilesAccess(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the usage access settings; the result comes back with REQUEST_CODE_USAGE_ACCESS. */
    public static void requestUsageAccess(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_USAGE_ACCESS);
        } catch (Exception e) {
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), REQUEST_CODE_USAGE_ACCESS);
        }
    }

    public static void launch(Activity activity) {
        requestUsageAccess(activity);
    }

    public static void show(Activity activity) {
        requestUsageAccess(activity);
    }

    /** Opens the all-files access settings of this app. */
    public static void requestDataAccess(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.fromParts("package", activity.getPackageName(), null));
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /** 1 the app may draw over other apps, 0 it may not. */
    public int getFloatingWindowPermissionState(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 1;
        }
        return Settings.canDrawOverlays(context) ? 1 : 0;
    }

    public static FloatWindowPermissionHelper getFloatWindowHelper() {
        if (floatWindowHelper == null) {
            floatWindowHelper = new FloatWindowPermissionHelper();
        }
        return floatWindowHelper;
    }

    /** Reports a measured usage value as an analytics event. */
    public static void track(String event, long value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("value", value);
        Analytics.getInstance().sendEvent(event, params);
    }
}
