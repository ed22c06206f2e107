package lib.app.core.applock.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app lock switches kept in the "app_lock" preferences.
 */
public final class AppLockConfig {
    private AppLockConfig() {
    }

    /** Whether app lock is switched on. */
    public static boolean isEnabled(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        return sp != null && sp.getBoolean("lock_enabled", false);
    }

    /** Records that the system app lock list has been shown. */
    public static void markSystemListShown(Context context) {
        context.getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit().putBoolean("system_list_shown", true).apply();
    }
}
