package appsize;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The sizes of installed apps by package name, as the app manager measured them. {@link #UNKNOWN}
 * (-2) means the size is not known yet.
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

    public void put(String packageName, long size) {
        if (packageName != null) {
            sizes.put(packageName, size);
        }
    }
}
