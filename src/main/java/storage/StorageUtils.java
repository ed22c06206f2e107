package storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import volumes.VolumeInfo;

/**
 * Sizes and volumes of the device storage: the data partition ("internal"), the primary shared
 * storage and removable volumes such as SD cards.
 */
public final class StorageUtils {
    public static final Logger2 LOG = Logger2.create(StorageUtils.class);

    private StorageUtils() {
    }

    private static long total(File dir) {
        try {
            return new StatFs(dir.getAbsolutePath()).getTotalBytes();
        } catch (Exception e) {
            LOG.error(null, e);
            return 0L;
        }
    }

    private static long available(File dir) {
        try {
            return new StatFs(dir.getAbsolutePath()).getAvailableBytes();
        } catch (Exception e) {
            LOG.error(null, e);
            return 0L;
        }
    }

    /** Size of the primary shared storage. */
    public static long getTotalSpace() {
        return total(Environment.getExternalStorageDirectory());
    }

    public static long getAvailableSpace() {
        return available(Environment.getExternalStorageDirectory());
    }

    public static long getTotalSize() {
        return getTotalSpace();
    }

    public static long getAvailableSize() {
        return getAvailableSpace();
    }

    /** Size of the data partition. */
    public static long getInternalTotalSize() {
        return total(Environment.getDataDirectory());
    }

    public static long getInternalAvailableSize() {
        return available(Environment.getDataDirectory());
    }

    /** Root folders of removable volumes (SD cards), from the app-specific external folders. */
    public static String[] getSdCardPaths(Context context) {
        List<String> paths = new ArrayList<>();
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs != null) {
            for (int i = 1; i < dirs.length; i++) {
                File dir = dirs[i];
                if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                    continue;
                }
                String path = dir.getAbsolutePath();
                int index = path.indexOf("/Android/data/");
                paths.add(index > 0 ? path.substring(0, index) : path);
            }
        }
        return paths.toArray(new String[0]);
    }

    public static boolean isSdCardAvailable(Context context) {
        return getSdCardPaths(context).length > 0;
    }

    public static long getSdCardTotalSize(Context context) {
        String[] paths = getSdCardPaths(context);
        return paths.length == 0 ? 0L : total(new File(paths[0]));
    }

    /**
     * The primary storage first, then every other mounted volume found under /storage (removable
     * ones have type {@link VolumeInfo#TYPE_REMOVABLE}).
     */
    public static List<VolumeInfo> getVolumes() {
        List<VolumeInfo> volumes = new ArrayList<>();
        File primary = Environment.getExternalStorageDirectory();
        volumes.add(new VolumeInfo(primary.getAbsolutePath(), Environment.isExternalStorageEmulated() ? VolumeInfo.TYPE_EMULATED : VolumeInfo.TYPE_PRIMARY));
        File[] roots = new File("/storage").listFiles();
        if (roots != null) {
            for (File root : roots) {
                String name = root.getName();
                if (!root.isDirectory() || name.equals("emulated") || name.equals("self")
                        || root.getAbsolutePath().equals(primary.getAbsolutePath()) || !root.canRead()) {
                    continue;
                }
                volumes.add(new VolumeInfo(root.getAbsolutePath(), VolumeInfo.TYPE_REMOVABLE));
            }
        }
        return volumes;
    }
}
