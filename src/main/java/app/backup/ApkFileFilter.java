package app.backup;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the APK files of the backup folder (name ending in ".apk", any case).
 */
public final class ApkFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.getName().toLowerCase(java.util.Locale.US).endsWith(".apk");
    }
}
