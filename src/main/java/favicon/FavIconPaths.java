package favicon;

import java.io.File;

import common.AppHandlers;

/**
 * Folders of the secure browser's cached fav icons, under the app's cache folder.
 */
public final class FavIconPaths {
    private FavIconPaths() {
    }

    private static File base() {
        return new File(AppHandlers.application.getCacheDir(), "browser");
    }

    public static String getFavIconViewFolderPath() {
        return new File(base(), "fav_icons").getAbsolutePath();
    }

    public static String getInputStreamsFolderPath() {
        return new File(base(), "input_streams").getAbsolutePath();
    }
}
