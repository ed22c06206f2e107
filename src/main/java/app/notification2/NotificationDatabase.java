/*
 * Gives read access to stored notification records through the shared database from
 * TelsaRaDatabase.getInstance.
 */
package app.notification2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dao.GameBoostDatabase;
import logging.Logger2;

/**
 * 用来处理的通知栏信息
 */
public final class NotificationDatabase extends GameBoostDatabase {
    public static final Logger2 LOGGER = Logger2.create(NotificationDatabase.class);

    public NotificationDatabase(Context context) {
        super(context, TelsaRaDatabase.getInstance(context));
    }

    /**
     * 获取最近的500条通知记录
     */
    public Cursor queryRecentNotifications() {
        // Returns all columns of at most 500 rows, newest time first; the caller owns the cursor
        // and must close it.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return db.query(NotificationManageTableCreator.TABLE_NAME, null, null
                , null, null, null, "time DESC", "500");
    }

}
