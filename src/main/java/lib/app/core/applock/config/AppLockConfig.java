package lib.app.core.applock.config;

import android.content.Context;

import config.LockPreferences;

/**
 * Reads the app lock switch kept in the "app_lock" preferences.
 */
public final class AppLockConfig {
    private AppLockConfig() {
    }

    /** Whether app lock is switched on. */
    public static boolean isEnabled(Context context) {
        return LockPreferences.getInstance(context).isLockEnabled();
    }
}
