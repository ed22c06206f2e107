package junkscan;

import java.io.File;

/**
 * One piece of junk found on storage: a file or folder, its kind and size, and the package it
 * belongs to (when known).
 */
public final class JunkItem {
    public static final int TYPE_CACHE = 1;
    public static final int TYPE_RESIDUAL = 2;
    public static final int TYPE_APK = 3;
    public static final int TYPE_AD = 4;

    public final int type;
    public final File file;
    public final long size;
    public final String packageName;

    public JunkItem(int type, File file, long size, String packageName) {
        this.type = type;
        this.file = file;
        this.size = size;
        this.packageName = packageName;
    }
}
