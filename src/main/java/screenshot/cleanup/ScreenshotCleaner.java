package screenshot.cleanup;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;

import com.alsato.security.calvovia.model.ScreenshotImage;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.screenshot.ScreenshotRecycleBinManager;
import logging.Logger2;
import storage.RecycleBinPaths;

/**
 * Screenshot cleaner: moves screenshots into the screenshot recycle bin (the file under a uuid
 * in the recycle bin folder, a row in screenshot_recycle_bin) on its own single thread.
 */
public final class ScreenshotCleaner {
    public static final Logger2 log = Logger2.create(ScreenshotCleaner.class);
    /** Media store bucket (bucket_display_name) that holds the screenshots. */
    public static final String BUCKET_NAME = "Screenshots";

    @SuppressLint("StaticFieldLeak")
    private static volatile ScreenshotCleaner instance;

    public final Context context;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ScreenshotRecycleBinManager recycleBinManager;
    public final ScreenshotRecycleBinManager recycleBinDao;
    public final ScreenshotRecycleBinManager database;

    private ScreenshotCleaner(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.recycleBinManager = new ScreenshotRecycleBinManager(this.context);
        this.recycleBinDao = recycleBinManager;
        this.database = recycleBinManager;
    }

    public static ScreenshotCleaner getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenshotCleaner.class) {
                if (instance == null) {
                    instance = new ScreenshotCleaner(context);
                }
            }
        }
        return instance;
    }

    /** Moves a screenshot into the recycle bin; false if the file could not be moved. */
    public boolean moveToRecycleBin(ScreenshotImage image) {
        File source = new File(image.getData());
        if (!source.exists()) {
            return false;
        }
        String uuid = UUID.randomUUID().toString();
        File target = new File(RecycleBinPaths.getRecycleBinDir(context), uuid);
        if (!RecycleBinPaths.moveFile(source, target)) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("source_path", source.getAbsolutePath());
        values.put("uuid", uuid);
        values.put("deleted_time", System.currentTimeMillis());
        if (recycleBinManager.dbHelper.getWritableDatabase().insert("screenshot_recycle_bin", null, values) < 0) {
            RecycleBinPaths.moveFile(target, source);
            return false;
        }
        cleanFile(source);
        return true;
    }

    /** Tells the media store that the file changed (removed or restored). */
    public void cleanFile(File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
