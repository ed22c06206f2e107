/*
 * Reads rows of the notification_manage table from a Cursor into NotificationInfo objects. The
 * constructor looks up every column position once, so getNotification only reads by index from the
 * row the cursor is on, and the caller must move the cursor to a row first.
 */
package app.notification2;

import android.database.Cursor;

import app.db.CursorHolder;
import model.NotificationInfo;

/**
 * 通知栏的通知的信息
 */
public final class NotificationCursor extends CursorHolder<NotificationInfo> {
    /**
     * Positions from getColumnIndex, each -1 when the cursor lacks that column, so the query must
     * select all columns, as queryRecentNotifications does with a null column list.
     */
    public final int packageIndex;
    public final int titleIndex;
    public final int descriptionIndex;
    public final int notificationIdIndex;
    public final int haveBitmapIndex;
    public final int bitmapHeightIndex;
    public final int bitmapWidthIndex;
    public final int timeIndex;

    public NotificationCursor(Cursor cursor) {
        super(cursor);
        packageIndex = cursor.getColumnIndex(NotificationManageTableCreator.PACKAGE_NAME);
        titleIndex = cursor.getColumnIndex(NotificationManageTableCreator.NOTIFICATION_TITLE);
        descriptionIndex = cursor.getColumnIndex(NotificationManageTableCreator.NOTIFICATION_DESCRIPTION);
        notificationIdIndex = cursor.getColumnIndex(NotificationManageTableCreator.NOTIFICATION_ID);
        haveBitmapIndex = cursor.getColumnIndex(NotificationManageTableCreator.NOTIFICATION_BMP_EXIST);
        bitmapHeightIndex = cursor.getColumnIndex(NotificationManageTableCreator.NOTIFICATION_BMP_HEIGHT);
        bitmapWidthIndex = cursor.getColumnIndex(NotificationManageTableCreator.NOTIFICATION_BMP_WIDTH);
        timeIndex = cursor.getColumnIndex(NotificationManageTableCreator.NOTIFICATION_TIME);
    }

    public final NotificationInfo getNotification() {
        Cursor c = this.cursor;
        String packageName = c.getString(packageIndex);
        NotificationInfo notification = new NotificationInfo(packageName);
        notification.notificationId = c.getInt(notificationIdIndex);
        notification.description = c.getString(descriptionIndex);
        notification.title = c.getString(titleIndex);
        notification.time = c.getLong(timeIndex);
        // Kept as the stored integer flag, 0 by the table default, not turned into a boolean.
        notification.haveBitmap = c.getInt(haveBitmapIndex);
        notification.bitmapWidth = c.getInt(bitmapWidthIndex);
        notification.bitmapHeight = c.getInt(bitmapHeightIndex);
        return notification;
    }
}
