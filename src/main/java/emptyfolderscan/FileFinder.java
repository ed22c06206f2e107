package emptyfolderscan;

import android.content.Context;
import android.content.UriPermission;
import android.os.Build;

import java.io.File;
import java.util.List;

import app.common.LabeledFlag;
import logging.Logger2;

/**
 * Finds empty folders: folders with no files and no sub folders. Walks a file tree directly, and
 * (on Android 11 and later, where Android/data is closed to file access) tells whether the
 * Android/data document tree was granted so it can be walked through DocumentFile.
 */
public final class FileFinder {
    public static final Logger2 LOG = Logger2.create(FileFinder.class);
    public static final String ANDROID_DATA_TREE_URI =
            "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";

    public final Context context;
    public final boolean androidDataAccessible;

    public FileFinder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.androidDataAccessible = hasAndroidDataAccess(this.context);
    }

    public static boolean hasAndroidDataAccess(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false;
        }
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isReadPermission() && permission.isWritePermission()
                    && ANDROID_DATA_TREE_URI.equals(permission.getUri().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds every empty folder below root (root itself excluded) to results as a path entry, and
     * reports the count found so far after each find.
     */
    public void findEmptyFolders(File root, List results, SortTypeSelectListener progressListener) {
        if (root == null || !root.isDirectory()) {
            return;
        }
        File[] children = root.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                walk(child, results, progressListener);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void walk(File folder, List results, SortTypeSelectListener progressListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isAndroidPrivateFolder(folder)) {
            // Android/data and Android/obb are walked through the document tree, if at all.
            return;
        }
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        if (children.length == 0) {
            results.add(new LabeledFlag(folder.getAbsolutePath()));
            if (progressListener != null) {
                progressListener.onProgress(results.size());
            }
            return;
        }
        for (File child : children) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            if (child.isDirectory()) {
                walk(child, results, progressListener);
            }
        }
    }

    private static boolean isAndroidPrivateFolder(File folder) {
        File parent = folder.getParentFile();
        if (parent == null || !"Android".equals(parent.getName())) {
            return false;
        }
        String name = folder.getName();
        return "data".equals(name) || "obb".equals(name);
    }
}
