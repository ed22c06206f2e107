package lib.app.core.autoboost.business.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Auto boost settings, kept in the "auto_boost" preferences: whether auto boost is on, and the
 * debug override of its interval ("debug_auto_boost_interval", ms; 0 or less = none).
 */
public final class AutoBoostConfig {
    public static final String PREFS_NAME = "auto_boost";

    private AutoBoostConfig() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs == null ? null : prefs.edit();
    }

    public static boolean isAutoBoostEnabled(Context context) {
        return getPreferences(context).getBoolean("auto_boost_enabled", true);
    }

    public static void setAutoBoostEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean("auto_boost_enabled", enabled).apply();
    }

    public static long getDebugAutoBoostInterval(Context context) {
        return getPreferences(context).getLong("debug_auto_boost_interval", -1L);
    }
}
