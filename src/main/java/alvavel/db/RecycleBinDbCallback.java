/*
 * Creates the recycle-bin table and its uuid index when the database is first built; upgrades do
 * nothing.
 */
package alvavel.db;

import android.database.sqlite.SQLiteDatabase;

import sqlite.DatabaseHelper;

public final class RecycleBinDbCallback extends DatabaseHelper.Table {
    @Override // sqlite.DatabaseHelper.Table
    public final void onUpgrade(SQLiteDatabase database, int version) {
    }

    @Override // sqlite.DatabaseHelper.Table
    public final void onCreate(SQLiteDatabase database) {
        // Both source_path and uuid are UNIQUE, so SQLite rejects a second row that repeats either
        // one.
        database.execSQL("CREATE TABLE IF NOT EXISTS `photo_recycle_bin` (_id INTEGER PRIMARY KEY AUTOINCREMENT, source_path TEXT NOT NULL UNIQUE, uuid TEXT NOT NULL UNIQUE, deleted_time INTEGER NOT NULL )");
        database.execSQL("CREATE INDEX IF NOT EXISTS photoRecycleBinUUIDIndex ON photo_recycle_bin (uuid);");
    }
}
