/*
 * Defines the recycle-bin SQLite database, file similar_photo.db at version 1, whose only table
 * comes from RecycleBinDbCallback.
 */
package alvavel.db;

import android.content.Context;

import sqlite.DatabaseHelper;

public final class AlvaVelDatabase extends DatabaseHelper {
    /**
     * Shared helper, set lazily by RecycledPhotoDao.
     */
    public static volatile AlvaVelDatabase instance;

    public AlvaVelDatabase(Context context) {
        super(context, "similar_photo.db", 1);
    }

    @Override // sqlite.DatabaseHelper
    public final void registerTables() {
        addTable(new RecycleBinDbCallback());
    }

    @Override // sqlite.DatabaseHelper
    public final void registerExtras() {
    }
}
