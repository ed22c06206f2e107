/*
 * Removes screenshot recycle bin rows from the shared screenshot clean database.
 */
package app.screenshot;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dao.GameBoostDatabase;
import logging.Logger2;
import recyclebin.CleanFileEntry;

/**
 * 清理图片的回收站
 */
public final class ScreenshotRecycleBinManager extends GameBoostDatabase {

    private static final Logger2 logger = Logger2.create(ScreenshotRecycleBinManager.class);

    public ScreenshotRecycleBinManager(Context context) {
        super(context, CalvoViaDatabase.getInstance(context));
    }

    public boolean deleteRecycleItem(CleanFileEntry item) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Matches the entry's id against _id through a bound argument; returns false when no row
        // had that id, such as an entry already removed.
        int count = db.delete(ScreenshotRecycleBinTableCreator.TABLE_NAME, "_id = ?", new String[]{String.valueOf(item.id)});
        return count > 0;
    }
}
