/*
 * Adds rows to the recycle-bin table through one database helper that all DAO instances share and
 * that the first construction creates.
 */
package alvavel.db;

import android.content.ContentValues;
import android.content.Context;

import com.alsato.security.alvavel.model.RecycledPhoto;

import dao.GameBoostDatabase;

import logging.Logger2;

public final class RecycledPhotoDao extends GameBoostDatabase {
    static {
        Logger2.create(RecycledPhotoDao.class);
    }

    public RecycledPhotoDao(Context context) {
        super(context, initInstance(context));
    }

    // Lazily creates the shared database helper before it is handed to the superclass.
    private static AlvaVelDatabase initInstance(Context context) {
        // The unlocked check skips the lock once the helper exists, and the volatile field keeps
        // other threads from seeing a half-built helper; only the first caller's context is ever
        // used.
        if (AlvaVelDatabase.instance == null) {
            synchronized (AlvaVelDatabase.class) {
                if (AlvaVelDatabase.instance == null) {
                    AlvaVelDatabase.instance = new AlvaVelDatabase(context);
                }
            }
        }
        return AlvaVelDatabase.instance;
    }

    public final long insertRecycledPhoto(RecycledPhoto recycledPhoto) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("source_path", recycledPhoto.sourcePath);
        contentValues.put("uuid", recycledPhoto.uuid);
        contentValues.put("deleted_time", Long.valueOf(recycledPhoto.deletedTime));
        // Returns the new row id, or -1 when SQLite rejects the row, for example for a repeated
        // source_path or uuid.
        return dbHelper.getWritableDatabase().insert("photo_recycle_bin", null, contentValues);
    }
}
