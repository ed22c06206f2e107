package whatsappdata;

import android.content.Context;
import android.database.Cursor;

import com.alsato.security.melmerel.model.RecycledFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cursors.RecycledFileCursor;
import fileutil.FileDeleter;
import logging.Logger2;
import storage.RecycleBinDao;
import storage.RecycleBinPaths;

/**
 * The WhatsApp cleaner's file recycle bin: files are moved into the bin folder under a random
 * name and recorded in file_recycle_bin; they can be restored to their original path or deleted
 * for good. Entries are kept 7 days. recycledFileDao, dao and database are the same table object.
 */
public class RecycledFileManager {
    public static final Logger2 LOG = Logger2.create(RecycledFileManager.class);
    public static final long KEEP_TIME = 7 * 86400000L;

    public final Context context;
    public final RecycleBinDao recycledFileDao;
    public final RecycleBinDao dao;
    public final RecycleBinDao database;

    public RecycledFileManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.recycledFileDao = new RecycleBinDao(this.context);
        this.dao = recycledFileDao;
        this.database = recycledFileDao;
    }

    /** The files of the last 7 days, newest first. */
    public List<RecycledFile> queryFiles() {
        List<RecycledFile> files = new ArrayList<>();
        long now = System.currentTimeMillis();
        Cursor cursor = dao.dbHelper.getReadableDatabase().query("file_recycle_bin", null,
                "deleted_time >= ? AND deleted_time < ?",
                new String[]{String.valueOf(now - KEEP_TIME), String.valueOf(now + 1)}, null, null, "deleted_time DESC");
        try (RecycledFileCursor recycledFileCursor = new RecycledFileCursor(cursor)) {
            if (recycledFileCursor.moveToFirst()) {
                do {
                    files.add(recycledFileCursor.getRecycledFile());
                } while (recycledFileCursor.moveToNext());
            }
        }
        return files;
    }

    /** Deletes the file from the bin folder and its record; true when the record is gone. */
    public synchronized boolean deleteFile(RecycledFile recycledFile) {
        File file = RecycleBinPaths.getRecycledFile(context, recycledFile.uuid);
        if (file.exists() && !file.delete()) {
            LOG.error("Fail to delete recycled file " + file, null);
            return false;
        }
        return dao.delete(recycledFile.uuid);
    }

    /**
     * Moves the file back to its original path (a free name beside it when that path is taken)
     * and drops its record.
     */
    public synchronized boolean restoreFile(RecycledFile recycledFile) {
        File from = RecycleBinPaths.getRecycledFile(context, recycledFile.uuid);
        if (!from.exists()) {
            LOG.error("Recycled file does not exist, " + recycledFile, null);
            dao.delete(recycledFile.uuid);
            return false;
        }
        File to = freeTarget(new File(recycledFile.sourcePath));
        File parent = to.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            LOG.error("Fail to create folder " + parent, null);
            return false;
        }
        if (!RecycleBinPaths.moveFile(from, to)) {
            LOG.error(String.format("Fail to restore file, %s -> %s", from, to), null);
            return false;
        }
        dao.delete(recycledFile.uuid);
        FileDeleter.notifyDeleted(context, new String[]{to.getAbsolutePath()});
        return true;
    }

    private static File freeTarget(File target) {
        if (!target.exists()) {
            return target;
        }
        String name = target.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; ; i++) {
            File candidate = new File(target.getParentFile(), base + " (" + i + ")" + extension);
            if (!candidate.exists()) {
                return candidate;
            }
        }
    }
}
