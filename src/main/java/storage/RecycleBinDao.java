package storage;

import android.content.ContentValues;
import android.content.Context;

import com.alsato.security.melmerel.model.RecycledFile;

import dao.GameBoostDatabase;
import whatsappdata.MelmeRelDatabase;

/**
 * Table file_recycle_bin of the WhatsApp cleaner: one row per file moved into the recycle bin
 * (its original path, its name in the bin, when, its type and size).
 */
public class RecycleBinDao extends GameBoostDatabase {
    public RecycleBinDao(Context context) {
        super(context, MelmeRelDatabase.getInstance(context));
    }

    /** The new row id, or -1 when the insert fails. */
    public long insert(RecycledFile recycledFile) {
        ContentValues values = new ContentValues();
        values.put("source_path", recycledFile.sourcePath);
        values.put("uuid", recycledFile.uuid);
        values.put("deleted_time", recycledFile.deletedTime);
        values.put("type", recycledFile.type);
        values.put("size", recycledFile.size);
        return dbHelper.getWritableDatabase().insert("file_recycle_bin", null, values);
    }

    public boolean delete(String uuid) {
        return dbHelper.getWritableDatabase().delete("file_recycle_bin", "uuid = ?", new String[]{uuid}) > 0;
    }
}
