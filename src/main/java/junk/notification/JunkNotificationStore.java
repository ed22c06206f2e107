/*
 * Upserts one notification in the "notification_manage" table, keyed by notification id. It first
 * reads the newest row with that id. If one is found, it overwrites that row's title, description
 * and time in place. Otherwise it inserts a new row carrying the package name. Either way the
 * notification id is returned.
 */
package junk.notification;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.service.notification.NotificationListenerService;

import app.notification2.NotificationCursor;
import app.notification2.NotificationDatabase;
import logging.Logger2;
import model.NotificationInfo;
import util.StringUtils;

public final class JunkNotificationStore {
  public static final Logger2 log =
      new Logger2(JunkNotificationStore.class.getSimpleName());

  public static int storeJunkNotification(
          NotificationListenerService instance,
          String pkgName, int nId, String title, String description, long time) {
    log.debug("==> storeJunkNotification");

    // A new NotificationDatabase is built on each call only to borrow its helper; both the read
    // and the write below go through this one helper.
    SQLiteOpenHelper junk_notification_db_helper =
        new NotificationDatabase(instance).dbHelper;
    NotificationInfo info = null;
    NotificationCursor c = null;

    try {
      // The "time DESC" order with limit "1" means only the newest row for this id is read, even
      // if several rows share it.
      Cursor cc = junk_notification_db_helper.getReadableDatabase().query("notification_manage", null,
          "notification_id=?",
          new String[] { String.valueOf(nId) } , null, null,
          "time DESC", "1");
      c = new NotificationCursor(cc);
      if (c.moveToFirst()) {
        info = c.getNotification();
      }
    } finally {
      // The cursor is closed in finally, so a failed read still releases it before the exception
      // propagates.
      if (c != null) {
        c.close();
      }
    }

    // On the update path pkgName is ignored, so an existing row keeps its stored package. The
    // UPDATE matches every row with this id, not only the newest one that was read.
    if (info != null) {
      info.title = title;
      info.description = description;
      info.time = time;
      NotificationDatabase.LOGGER.debug("=> updateInfo " + info.packageName);
      ContentValues values = new ContentValues();
      values.put("title", info.title);
      values.put("des", info.description);
      values.put("time", Long.valueOf(info.time));
      junk_notification_db_helper.getWritableDatabase().update("notification_manage", values,
          "notification_id=?", new String[] { String.valueOf(info.notificationId) });
      log.debug("update info");
    } else {
      // The insert path is the only one that writes pkg and notification_id.
      info = new NotificationInfo(pkgName);
      info.notificationId = nId;
      info.title = title;
      info.description = description;
      info.time = time;
      NotificationDatabase.LOGGER.debug(StringUtils.concat("=> addInfo ", pkgName));
      ContentValues values = new ContentValues();
      values.put("pkg", pkgName);
      values.put("notification_id", Integer.valueOf(info.notificationId));
      values.put("title", info.title);
      values.put("des", info.description);
      values.put("time", Long.valueOf(info.time));
      // Bitmap size is only stored when the notification carries a bitmap
      if (info.hasBitmap == 1) {
        values.put("have_bmp", Integer.valueOf(1));
        values.put("bmp_w", Integer.valueOf(info.bitmapWidth));
        values.put("bmp_h", Integer.valueOf(info.bitmapHeight));
      }
      junk_notification_db_helper.getWritableDatabase().insert("notification_manage", null, values);
      log.debug("insert new info");
    }

    // The id is the same on both paths: the caller's nId on insert, and the stored id, found by
    // querying for nId, on update.
    return info.notificationId;
  }

}
