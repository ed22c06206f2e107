package storage;

import android.content.Context;

import java.io.File;

import logging.Logger2;

/**
 * Folder of the recycle bins (photos, screenshots, files): recycled files are kept there under
 * their uuid until restored or purged.
 */
public final class RecycleBinPaths {
    public static final Logger2 logger = Logger2.create(RecycleBinPaths.class);

    private RecycleBinPaths() {
    }

    public static File getRecycleBinDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "recycle_bin");
        if (!dir.exists() && !dir.mkdirs()) {
            logger.error("Fail to create recycle bin folder " + dir, null);
        }
        return dir;
    }

    public static File getDirectory(Context context) {
        return getRecycleBinDir(context);
    }

    public static File getRecycledFile(Context context, String uuid) {
        return new File(getRecycleBinDir(context), uuid);
    }

    /** Moves a file (rename, or copy then delete across storages). */
    public static boolean moveFile(File from, File to) {
        if (from.renameTo(to)) {
            return true;
        }
        try (java.io.InputStream in = new java.io.FileInputStream(from);
             java.io.OutputStream out = new java.io.FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (java.io.IOException e) {
            logger.error("Fail to move " + from + " -> " + to, e);
            to.delete();
            return false;
        }
        return from.delete() || !from.exists();
    }
}
