package fileutil;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the media store that files changed (deleted, moved away or back), so galleries update.
 */
public final class FileDeleter {
    private FileDeleter() {
    }

    public static void notifyDeleted(Context context, String[] paths) {
        if (context == null || paths == null || paths.length == 0) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, null);
    }
}
