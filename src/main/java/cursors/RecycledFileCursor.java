package cursors;

import android.database.Cursor;

import com.alsato.security.melmerel.model.RecycledFile;

import app.db.CursorHolder;

/**
 * Reads RecycledFile rows of file_recycle_bin.
 */
public final class RecycledFileCursor extends CursorHolder<RecycledFile> {
    public final int sourcePathIndex;
    public final int uuidIndex;
    public final int deletedTimeIndex;
    public final int typeIndex;
    public final int sizeIndex;

    public RecycledFileCursor(Cursor cursor) {
        super(cursor);
        this.sourcePathIndex = cursor.getColumnIndex("source_path");
        this.uuidIndex = cursor.getColumnIndex("uuid");
        this.deletedTimeIndex = cursor.getColumnIndex("deleted_time");
        this.typeIndex = cursor.getColumnIndex("type");
        this.sizeIndex = cursor.getColumnIndex("size");
    }

    public RecycledFile getRecycledFile() {
        RecycledFile recycledFile = new RecycledFile();
        recycledFile.sourcePath = cursor.getString(sourcePathIndex);
        recycledFile.uuid = cursor.getString(uuidIndex);
        recycledFile.deletedTime = cursor.getLong(deletedTimeIndex);
        recycledFile.type = typeIndex >= 0 ? cursor.getInt(typeIndex) : 0;
        recycledFile.size = sizeIndex >= 0 ? cursor.getLong(sizeIndex) : 0;
        return recycledFile;
    }
}
