package app.common;

import java.io.File;

/**
 * File helpers.
 */
public final class FileHelper {
    private FileHelper() {
    }

    /** Creates the folder and its parents when missing; true when it exists afterwards. */
    public static boolean makeDirs(File folder) {
        return folder.exists() || folder.mkdirs();
    }
}
