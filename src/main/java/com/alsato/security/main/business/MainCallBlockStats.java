package com.alsato.security.main.business;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The call blocker's latest result for the main screen: how many calls were blocked in a row, or the
 * name (or number) of the one blocked call, with the time, in the "main" preferences.
 */
public class MainCallBlockStats {
    private static volatile MainCallBlockStats instance;

    public final Context context;

    private MainCallBlockStats(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static MainCallBlockStats getInstance(Context context) {
        // Made again for a new application (each Robolectric test has its own).
        if (instance == null || instance.context != context.getApplicationContext()) {
            synchronized (MainCallBlockStats.class) {
                if (instance == null || instance.context != context.getApplicationContext()) {
                    instance = new MainCallBlockStats(context);
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("main", Context.MODE_PRIVATE);
    }

    public void recordBlockedCount(int count) {
        prefs().edit().putInt("last_call_block_count", count).remove("last_call_block_name")
                .putLong("last_call_block_time", System.currentTimeMillis()).apply();
    }

    public void recordBlockedNumber(String name) {
        prefs().edit().putInt("last_call_block_count", 1).putString("last_call_block_name", name)
                .putLong("last_call_block_time", System.currentTimeMillis()).apply();
    }
}
