package whatsappdata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import sqlite.DatabaseHelper;

/**
 * Database of the WhatsApp cleaner (whatsapp_cleaner.db): the file recycle bin.
 */
public final class MelmeRelDatabase extends DatabaseHelper {
    public static volatile MelmeRelDatabase instance;

    public MelmeRelDatabase(Context context) {
        super(context, "whatsapp_cleaner.db", 1);
    }

    public static MelmeRelDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (MelmeRelDatabase.class) {
                if (instance == null) {
                    instance = new MelmeRelDatabase(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    @Override
    public void registerTables() {
        addTable(new DatabaseHelper.Table() {
            @Override
            public void onCreate(SQLiteDatabase database) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `file_recycle_bin` (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "source_path TEXT NOT NULL, uuid TEXT NOT NULL UNIQUE, deleted_time INTEGER NOT NULL, "
                        + "type INTEGER NOT NULL DEFAULT 0, size INTEGER NOT NULL DEFAULT 0)");
                database.execSQL("CREATE INDEX IF NOT EXISTS fileRecycleBinUUIDIndex ON file_recycle_bin (uuid);");
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int version) {
            }
        });
    }

    @Override
    public void registerExtras() {
    }
}
