package app.db;

import android.database.Cursor;

import java.io.Closeable;

/**
 * Wraps a query cursor; subclasses resolve their column indexes once and read typed rows from
 * the current position. The {@code _id} column gives {@link #getId()}.
 */
public class CursorHolder<T> implements Closeable {
    public final Cursor cursor;
    public final int idColumnIndex;

    public CursorHolder(Cursor cursor) {
        this.cursor = cursor;
        this.idColumnIndex = cursor == null ? -1 : cursor.getColumnIndex("_id");
    }

    public long getId() {
        return cursor.getLong(idColumnIndex);
    }

    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    public boolean moveToFirst() {
        return cursor != null && cursor.moveToFirst();
    }

    public boolean moveToNext() {
        return cursor != null && cursor.moveToNext();
    }

    public boolean moveToPosition(int position) {
        return cursor != null && cursor.moveToPosition(position);
    }

    public int getPosition() {
        return cursor == null ? -1 : cursor.getPosition();
    }

    public boolean isClosed() {
        return cursor == null || cursor.isClosed();
    }

    @Override
    public void close() {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
