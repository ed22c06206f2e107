/*
 * Wraps a query cursor over photo_recycle_bin and turns its current row into a RecycledPhoto,
 * looking up column positions once per cursor.
 */
package alvavel.db;

import android.database.Cursor;

import com.alsato.security.alvavel.model.RecycledPhoto;

import app.db.CursorHolder;

public final class RecycledPhotoCursor extends CursorHolder<RecycledPhoto> {
    public final int deletedTimeColumn;
    public final int sourcePathColumn;
    public final int uuidColumn;

    public RecycledPhotoCursor(Cursor cursor) {
        super(cursor);
        // Positions are resolved once here so reading each row skips the name lookup;
        // getColumnIndex gives -1 for a column the query did not select.
        this.sourcePathColumn = cursor.getColumnIndex("source_path");
        this.uuidColumn = cursor.getColumnIndex("uuid");
        this.deletedTimeColumn = cursor.getColumnIndex("deleted_time");
    }

    /**
     * Reads whichever row the cursor is on, so callers must move it first.
     */
    public final RecycledPhoto toRecycledPhoto() {
        RecycledPhoto recycledPhoto = new RecycledPhoto();
        recycledPhoto.recordId = getId();
        recycledPhoto.sourcePath = this.cursor.getString(this.sourcePathColumn);
        recycledPhoto.uuid = this.cursor.getString(this.uuidColumn);
        recycledPhoto.deletedTime = this.cursor.getLong(this.deletedTimeColumn);
        return recycledPhoto;
    }
}
