package appsize;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.UserHandle;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The sizes of installed apps (code, data and cache bytes) by package name. {@link #UNKNOWN} (-2)
 * means the size is not known (not computed yet, or the usage access needed to read it is missing).
 */
public final class AppSizeCache {
    public static final long UNKNOWN = -2L;
    private static volatile AppSizeCache instance;

    public final ConcurrentHashMap<String, Long> sizes = new ConcurrentHashMap<>();

    public static AppSizeCache getInstance() {
        if (instance == null) {
            synchronized (AppSizeCache.class) {
                if (instance == null) {
                    instance = new AppSizeCache();
                }
            }
        }
        return instance;
    }

    public long getAppSize(String packageName) {
        Long size = packageName == null ? null : sizes.get(packageName);
        return size == null ? UNKNOWN : size;
    }

    public long getSize(String packageName) {
        return getAppSize(packageName);
    }

    public void put(String packageName, long size) {
        if (packageName != null) {
            sizes.put(packageName, size);
        }
    }

    /** Reads the size of packageName from the system (API 26+, needs usage access) and caches it. */
    public long compute(Context context, String packageName) {
        long size = UNKNOWN;
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
                StorageStats stats = manager.queryStatsForPackage(info.storageUuid, packageName, UserHandle.getUserHandleForUid(info.uid));
                size = stats.getAppBytes() + stats.getDataBytes() + stats.getCacheBytes();
            } catch (PackageManager.NameNotFoundException | java.io.IOException | RuntimeException e) {
                size = UNKNOWN;
            }
        }
        if (size != UNKNOWN) {
            put(packageName, size);
        }
        return size;
    }
}
