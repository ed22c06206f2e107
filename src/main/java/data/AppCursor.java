package data;

import android.database.Cursor;

/**
 * A break-in report cursor with the row key (_id) and the column the list keeps per selected row
 * (the photo path).
 */
public final class AppCursor {
    public final Cursor cursor;
    public final int idIndex;
    public final int columnIndex;

    public AppCursor(Cursor cursor, String column) {
        this.cursor = cursor;
        this.idIndex = cursor.getColumnIndex("_id");
        this.columnIndex = cursor.getColumnIndex(column);
    }

    public Long getKey() {
        return cursor.getLong(idIndex);
    }

    public boolean moveToFirst() {
        return cursor.moveToFirst();
    }

    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    public boolean moveToPosition(int position) {
        return cursor.moveToPosition(position);
    }

    public int getCount() {
        return cursor.getCount();
    }

    public String getString(String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    public long getLong(String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? 0L : cursor.getLong(index);
    }

    public void close() {
        cursor.close();
    }
}
