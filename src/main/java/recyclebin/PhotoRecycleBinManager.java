package recyclebin;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;

import com.alsato.security.alvavel.model.RecycledPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import alvavel.db.RecycledPhotoCursor;
import alvavel.db.RecycledPhotoDao;
import logging.Logger2;
import photomodel.Photo;
import storage.RecycleBinPaths;

/**
 * The photo recycle bin: recycled photos are moved into the recycle bin folder under a uuid
 * and recorded in photo_recycle_bin; they can be restored to their path or deleted for good.
 */
public final class PhotoRecycleBinManager {
    public static final Logger2 LOG = Logger2.create(PhotoRecycleBinManager.class);

    public final Context context;
    public final RecycledPhotoDao recycledPhotoDao;

    public PhotoRecycleBinManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.recycledPhotoDao = new RecycledPhotoDao(this.context);
    }

    /** Moves a photo into the recycle bin. */
    public boolean recyclePhoto(Photo photo) {
        File source = photo.file;
        if (!source.exists()) {
            return false;
        }
        RecycledPhoto recycled = new RecycledPhoto();
        recycled.sourcePath = source.getAbsolutePath();
        recycled.uuid = UUID.randomUUID().toString();
        recycled.deletedTime = System.currentTimeMillis();
        File target = RecycleBinPaths.getRecycledFile(context, recycled.uuid);
        if (!RecycleBinPaths.moveFile(source, target)) {
            return false;
        }
        if (recycledPhotoDao.insertRecycledPhoto(recycled) < 0) {
            RecycleBinPaths.moveFile(target, source);
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{source.getAbsolutePath()}, null, null);
        return true;
    }

    /** Puts a recycled photo back at its original path. */
    public boolean restorePhoto(RecycledPhoto photo) {
        File file = RecycleBinPaths.getRecycledFile(context, photo.uuid);
        File target = new File(photo.sourcePath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists() || !RecycleBinPaths.moveFile(file, target)) {
            return false;
        }
        deleteRecord(photo);
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        return true;
    }

    /** Deletes a recycled photo for good. */
    public boolean deletePhoto(RecycledPhoto photo) {
        File file = RecycleBinPaths.getRecycledFile(context, photo.uuid);
        if (file.exists() && !file.delete()) {
            return false;
        }
        return deleteRecord(photo);
    }

    private boolean deleteRecord(RecycledPhoto photo) {
        return recycledPhotoDao.dbHelper.getWritableDatabase()
                .delete("photo_recycle_bin", "uuid=?", new String[]{photo.uuid}) > 0;
    }

    /** All recycled photos, newest first. */
    public List<RecycledPhoto> getRecycledPhotos() {
        List<RecycledPhoto> list = new ArrayList<>();
        Cursor cursor = recycledPhotoDao.dbHelper.getReadableDatabase()
                .query("photo_recycle_bin", null, null, null, null, null, "deleted_time DESC");
        try (RecycledPhotoCursor photos = new RecycledPhotoCursor(cursor)) {
            while (photos.moveToNext()) {
                list.add(photos.toRecycledPhoto());
            }
        }
        return list;
    }
}
