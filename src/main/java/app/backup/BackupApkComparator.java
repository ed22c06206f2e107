package app.backup;

import com.alsato.security.appmanager.model.BackupApk;

import java.util.Comparator;

/**
 * Orders the backed-up APK list; mode 0 puts the newest backup first.
 */
public final class BackupApkComparator implements Comparator<BackupApk> {
    public final int mode;

    public BackupApkComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(BackupApk a, BackupApk b) {
        return Long.compare(b.lastModified, a.lastModified);
    }
}
