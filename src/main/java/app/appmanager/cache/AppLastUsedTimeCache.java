package app.appmanager.cache;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bus.EventDispatcher;
import lib.app.core.common.env.AppEnv;

/**
 * When each app was last used, from the system usage statistics of the last year (needs usage
 * access; without it every app reads 0). Read once and kept; a reload posts a {@link ChangedEvent}
 * per package whose time changed.
 */
public class AppLastUsedTimeCache {
    private static volatile AppLastUsedTimeCache instance;

    /** Posted when an app's last-used time changed in the cache. */
    public static class ChangedEvent {
        public final String packageName;
        public final long lastUsedTime;

        public ChangedEvent(String packageName, long lastUsedTime) {
            this.packageName = packageName;
            this.lastUsedTime = lastUsedTime;
        }
    }

    public final Map<String, Long> lastUsedTimes = new HashMap<>();
    public boolean loaded;

    public static AppLastUsedTimeCache getInstance() {
        if (instance == null) {
            synchronized (AppLastUsedTimeCache.class) {
                if (instance == null) {
                    instance = new AppLastUsedTimeCache();
                }
            }
        }
        return instance;
    }

    public synchronized long getLastUsedTime(String packageName) {
        if (!loaded) {
            reload(false);
        }
        Long time = lastUsedTimes.get(packageName);
        return time == null ? 0L : time;
    }

    /** Reads the usage statistics again; with notify, posts the changes. */
    public synchronized void reload(boolean notify) {
        loaded = true;
        Context context = AppEnv.application;
        if (context == null) {
            return;
        }
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return;
        }
        long now = System.currentTimeMillis();
        List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, now - 365L * 24 * 3600 * 1000, now);
        if (stats == null) {
            return;
        }
        for (UsageStats stat : stats) {
            long time = stat.getLastTimeUsed();
            Long old = lastUsedTimes.get(stat.getPackageName());
            if (old == null || time > old) {
                lastUsedTimes.put(stat.getPackageName(), time);
                if (notify) {
                    EventDispatcher.getDefault().post(new ChangedEvent(stat.getPackageName(), time));
                }
            }
        }
    }
}
