package app.backup;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app manager keeps backed-up APKs: one folder ("AppBackup") on the shared storage.
 */
public final class BackupController {
    /** Name of the backup folder under the shared storage root. */
    public static final String FOLDER_NAME = "AppBackup";

    private static volatile BackupController instance;

    public final Context context;

    private BackupController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static BackupController getInstance(Context context) {
        if (instance == null) {
            synchronized (BackupController.class) {
                if (instance == null) {
                    instance = new BackupController(context);
                }
            }
        }
        return instance;
    }

    /** Absolute path of the backup folder (it may not exist yet). */
    public static String getBackupFolderPath() {
        return new File(Environment.getExternalStorageDirectory(), FOLDER_NAME).getAbsolutePath();
    }
}
