package perf;

import android.content.SharedPreferences;

/** The performance monitoring settings' preferences, opened by the dispatcher once a context is known. */
public class PerfPrefsCache {
    public SharedPreferences sharedPreferences;
}
