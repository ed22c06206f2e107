/*
 * Creates the notification_manage table, one row per stored notification, with indexes on package
 * name and notification id. The column names are package-visible so NotificationCursor looks
 * columns up by the same strings. upgrade does nothing, so a version change keeps the existing
 * table as it is.
 */
package app.notification2;

import android.database.sqlite.SQLiteDatabase;

import app.db.BaseDbHelper;

/**
 * 通知管理的表  里面有标题 说明 id 包名 时间戳 还有以前传过来的图片 图片宽高
 */
public final class NotificationManageTableCreator extends BaseDbHelper.TableCreator {

    private static final String _ID = "_id";
    /**
     * The only required text column; title and description default to NULL.
     */
    static final String PACKAGE_NAME = "pkg";
    static final String NOTIFICATION_ID = "notification_id";
    static final String NOTIFICATION_DESCRIPTION = "des";
    static final String NOTIFICATION_TITLE = "title";
    /**
     * queryRecentNotifications sorts on this column, newest first.
     */
    static final String NOTIFICATION_TIME = "time";
    static final String NOTIFICATION_BMP_EXIST = "have_bmp";
    static final String NOTIFICATION_BMP_WIDTH = "bmp_w";
    static final String NOTIFICATION_BMP_HEIGHT = "bmp_h";

    static final String TABLE_NAME = "notification_manage";

    @Override
    public void create(SQLiteDatabase db) {
        // IF NOT EXISTS lets create run on a database that already holds the table without
        // failing.
        String NotificationManageTableCreate = "CREATE TABLE IF NOT EXISTS " + "`" + TABLE_NAME + "`" +
                " (" +
                _ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
                PACKAGE_NAME + " TEXT NOT NULL" + ", " +
                NOTIFICATION_ID + " INTEGER NOT NULL DEFAULT 0" + ", " +
                NOTIFICATION_DESCRIPTION + " TEXT DEFAULT NULL" + ", " +
                NOTIFICATION_TITLE + " TEXT DEFAULT NULL" + ", " +
                NOTIFICATION_TIME + " LONG NOT NULL DEFAULT 0" + ", " +
                NOTIFICATION_BMP_EXIST + " INTEGER NOT NULL DEFAULT 0" + ", " +
                NOTIFICATION_BMP_WIDTH + " INTEGER NOT NULL DEFAULT 0" + ", " +
                NOTIFICATION_BMP_HEIGHT + " INTEGER NOT NULL DEFAULT 0" +
                ")";

        String PackageNameIndex = "CREATE INDEX IF NOT EXISTS " + "junkNotificationInfoPackageNameIndex" + " ON " +
                TABLE_NAME + " (" + PACKAGE_NAME + ");";

        String NotificationIdIndex = "CREATE INDEX IF NOT EXISTS " + "junkNotificationInfoNotificationIdIndex" + " ON " +
                TABLE_NAME + " (" + NOTIFICATION_ID + ");";

        // The table has to exist before the two indexes that refer to it.
        db.execSQL(NotificationManageTableCreate);
        db.execSQL(PackageNameIndex);
        db.execSQL(NotificationIdIndex);
    }

    @Override
    public void upgrade(SQLiteDatabase db, int oldVersion) {
    }
}
