package app.appmanager.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import bus.EventDispatcher;
import lib.app.core.common.env.AppEnv;

/**
 * The size of each installed app: its APK files (base and splits). Measured on first request and
 * kept; a measured size is posted as a {@link ChangedEvent}.
 */
public class AppStorageSizeCache {
    private static volatile AppStorageSizeCache instance;

    /** Posted when an app's size was measured. */
    public static class ChangedEvent {
        public final String packageName;
        public final long size;

        public ChangedEvent(String packageName, long size) {
            this.packageName = packageName;
            this.size = size;
        }
    }

    public final Map<String, Long> sizes = new HashMap<>();

    public static AppStorageSizeCache getInstance() {
        if (instance == null) {
            synchronized (AppStorageSizeCache.class) {
                if (instance == null) {
                    instance = new AppStorageSizeCache();
                }
            }
        }
        return instance;
    }

    public synchronized long getAppSize(String packageName) {
        Long size = sizes.get(packageName);
        if (size != null) {
            return size;
        }
        long measured = measure(packageName);
        sizes.put(packageName, measured);
        if (measured > 0) {
            EventDispatcher.getDefault().post(new ChangedEvent(packageName, measured));
        }
        return measured;
    }

    /** Measures an app again (it may have been updated since). */
    public synchronized long update(String packageName) {
        sizes.remove(packageName);
        return getAppSize(packageName);
    }

    private static long measure(String packageName) {
        Context context = AppEnv.application;
        if (context == null || packageName == null) {
            return 0L;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            long total = info.sourceDir == null ? 0L : new File(info.sourceDir).length();
            if (info.splitSourceDirs != null) {
                for (String split : info.splitSourceDirs) {
                    total += new File(split).length();
                }
            }
            return total;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }
}
