/*
 * Turns the current row of a screenshot recycle bin Cursor into a CleanFileEntry, with column
 * positions looked up once in the constructor.
 */
package app.screenshot;

import android.database.Cursor;

import app.db.CursorHolder;
import recyclebin.CleanFileEntry;

public final class ScreenshotRecycleCursor extends CursorHolder<CleanFileEntry> {


    public final int sourcePathIndex;
    public final int uuidIndex;
    public final int deletedTimeIndex;

    public ScreenshotRecycleCursor(Cursor cursor) {
        super(cursor);
        sourcePathIndex = cursor.getColumnIndex(ScreenshotRecycleBinTableCreator.SOURCE_PATH);
        uuidIndex = cursor.getColumnIndex(ScreenshotRecycleBinTableCreator.UUID);
        deletedTimeIndex = cursor.getColumnIndex(ScreenshotRecycleBinTableCreator.DELETED_TIME);
    }

    public final CleanFileEntry getRecycleItem() {
        // The id comes from the inherited getId rather than an index kept here; the cursor must
        // already be on a row.
        long id = getId();
        Cursor c = this.cursor;
        // Get data
        String sourcePath = c.getString(sourcePathIndex);
        String uuid = c.getString(uuidIndex);
        long deletedTime = c.getLong(deletedTimeIndex);
        return new CleanFileEntry(id, sourcePath, uuid, deletedTime);
    }
}
