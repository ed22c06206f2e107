package utils;

import android.os.StatFs;

import java.io.File;

/**
 * Space of the storage volume holding a path.
 */
public final class StorageHelper {
    private StorageHelper() {
    }

    /** Total and free bytes of a volume (both 0 when the path cannot be read). */
    public static final class SpaceInfo {
        public final long totalSize;
        public final long freeSize;

        public SpaceInfo(long totalSize, long freeSize) {
            this.totalSize = totalSize;
            this.freeSize = freeSize;
        }
    }

    public static SpaceInfo getStorageSpace(String path) {
        if (path == null || !new File(path).exists()) {
            return new SpaceInfo(0, 0);
        }
        try {
            StatFs statFs = new StatFs(path);
            return new SpaceInfo(statFs.getTotalBytes(), statFs.getAvailableBytes());
        } catch (IllegalArgumentException e) {
            return new SpaceInfo(0, 0);
        }
    }
}
