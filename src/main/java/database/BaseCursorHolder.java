package database;

import android.database.Cursor;

import java.io.Closeable;

/**
 * Wraps a query cursor; subclasses resolve their column indexes once and read the row at the
 * current position.
 */
public class BaseCursorHolder<T> implements Closeable {
    public final Cursor cursor;

    public BaseCursorHolder(Cursor cursor) {
        this.cursor = cursor;
    }

    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    public boolean moveToPosition(int position) {
        return cursor != null && cursor.moveToPosition(position);
    }

    public boolean moveToNext() {
        return cursor != null && cursor.moveToNext();
    }

    @Override
    public void close() {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
