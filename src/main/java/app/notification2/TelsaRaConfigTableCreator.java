/*
 * Creates the notification_clean_config table, which stores one intercept type per package name,
 * plus an index on the package name. upgrade does nothing on a version change.
 */
package app.notification2;

import android.database.sqlite.SQLiteDatabase;

import app.db.BaseDbHelper;

/**
 * 通知清理的配置 就是要不要清理通知
 */
public final class TelsaRaConfigTableCreator extends BaseDbHelper.TableCreator {

    private static final String _ID = "_id";
    static final String PACKAGE_NAME = "package_name";
    static final String INTERCEPT_TYPE = "intercept_type";

    private static final String TABLE_NAME = "notification_clean_config";

    @Override
    public void create(SQLiteDatabase db) {
        // UNIQUE on package_name makes a second insert for the same package fail the constraint
        // instead of adding a row; intercept_type defaults to 0.
        String TelsaRaConfigTableCreate = "CREATE TABLE IF NOT EXISTS " + "`" + TABLE_NAME + "`" +
                " (" +
                _ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
                PACKAGE_NAME + " TEXT NOT NULL UNIQUE" + ", " +
                INTERCEPT_TYPE + " INTEGER NOT NULL DEFAULT 0" +
                ")";

        String PackageNameAndInterceptTypeIndex = "CREATE INDEX IF NOT EXISTS " + "telsaRaAppsConfigPackageNameIndex" + " ON " +
                TABLE_NAME + " (" + PACKAGE_NAME + ");";

        db.execSQL(TelsaRaConfigTableCreate);
        db.execSQL(PackageNameAndInterceptTypeIndex);
    }

    @Override
    public void upgrade(SQLiteDatabase db, int oldVersion) {

    }
}
