/*
 * Table definition for the database helper that creates the game_boost_app table, storing a
 * timestamp, package name, activity name and an is_new flag per row. IF NOT EXISTS lets onCreate
 * run again safely, and onUpgrade does nothing, so a version bump leaves this table as it is.
 */
package app.migration;

import android.database.sqlite.SQLiteDatabase;

import sqlite.DatabaseHelper;

public final class ZalmeNiaSchema extends DatabaseHelper.Table {
    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion) {
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `game_boost_app` (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER NOT NULL, package_name TEXT NOT NULL, activity_name TEXT NOT NULL,is_new INTEGER NOT NULL)");
    }
}
