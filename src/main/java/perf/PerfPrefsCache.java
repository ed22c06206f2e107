package perf;

import android.content.Context;
import android.content.SharedPreferences;

/** The performance monitoring settings, read from its own preferences once they are opened. */
public class PerfPrefsCache {
    public SharedPreferences sharedPreferences;

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences == null ? defaultValue : sharedPreferences.getBoolean(key, defaultValue);
    }

    public void setContext(Context context) {
        if (sharedPreferences == null && context != null) {
            sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
        }
    }
}
