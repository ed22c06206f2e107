package lib.app.core.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.utils.AppUtils;

/**
 * The app's own settings kept in the "main" preferences: version code, launch count, install time
 * and the developer's debug switch.
 */
public class ConfigHost {
    public static final long DAY_MILLIS = 24L * 3600L * 1000L;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("main", Context.MODE_PRIVATE);
    }

    public static void setVersionCode(Context context, int versionCode) {
        prefs(context).edit().putInt("version_code", versionCode).apply();
    }

    public static int getLaunchCount(Context context) {
        return prefs(context).getInt("launch_times", 0);
    }

    /** The install time (wall clock, ms); 0 when not recorded yet. */
    public static long getInstallTime(Context context) {
        return prefs(context).getLong("install_time", 0L);
    }

    /** Whole days since install; 0 when the install time is unknown or in the future. */
    public static int getInstallDays(Context context) {
        long installTime = getInstallTime(context);
        long now = System.currentTimeMillis();
        if (installTime <= 0 || now < installTime) {
            return 0;
        }
        return (int) ((now - installTime) / DAY_MILLIS);
    }

    public static boolean isDebugEnabled(Context context) {
        return AppUtils.isDebugEnabled(context);
    }
}
