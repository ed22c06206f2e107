/*
 * Creates the screenshot_recycle_bin table, one row per deleted screenshot with its source path,
 * uuid and deletion time, plus an index on uuid; upgrade leaves it unchanged.
 */
package app.screenshot;

import android.database.sqlite.SQLiteDatabase;

import app.db.BaseDbHelper;

/**
 * 回收站的图片的表
 */
public final class ScreenshotRecycleBinTableCreator extends BaseDbHelper.TableCreator {

    private static final String _ID = "_id";
    static final String SOURCE_PATH = "source_path";
    static final String UUID = "uuid";
    static final String DELETED_TIME = "deleted_time";

    static final String TABLE_NAME = "screenshot_recycle_bin";

    @Override
    public void create(SQLiteDatabase db) {
        // source_path and uuid are each UNIQUE, so neither can repeat across rows; deleted_time
        // has no default and must be given on every insert.
        String screenshotRecycleBinTableCreate = "CREATE TABLE IF NOT EXISTS " + "`" + TABLE_NAME + "`" +
                " (" +
                _ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
                SOURCE_PATH + " TEXT NOT NULL UNIQUE" + ", " +
                UUID + " TEXT NOT NULL UNIQUE" + ", " +
                DELETED_TIME + " INTEGER NOT NULL " +
                ")";

        String UUIDIndex = "CREATE INDEX IF NOT EXISTS " + "screenshotRecycleBinUUIDIndex" + " ON " +
                TABLE_NAME + " (" + UUID + ");";

        db.execSQL(screenshotRecycleBinTableCreate);
        db.execSQL(UUIDIndex);
    }

    @Override
    public void upgrade(SQLiteDatabase db, int oldVersion) {

    }
}
