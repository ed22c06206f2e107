/*
 * Records page visits in the browser_history table of the shared SecureBrowserDatabase. saveVisit
 * first looks the URL up, then either refreshes the existing row's title and visit time or inserts
 * a new row that also stores the URL's host.
 */
package browser.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import dao.GameBoostDatabase;

import java.net.URL;

public final class BrowserHistoryDao extends GameBoostDatabase {
   public BrowserHistoryDao(Context context) {
      // Every instance shares the one helper returned by SecureBrowserDatabase.getInstance.
      super(context, SecureBrowserDatabase.getInstance(context));
   }

   public final void saveVisit(URL url, String title) {
      String urlString = url.toString();
      SQLiteOpenHelper helper = this.dbHelper;
      SQLiteDatabase readableDatabase = helper.getReadableDatabase();
      Cursor cursor = null;

      boolean exists;
      try {
         cursor = readableDatabase.query("browser_history", new String[]{"_id"}, "url = ?", new String[]{urlString}, (String)null, (String)null, (String)null);
         exists = cursor.getCount() > 0;
      } finally {
         // The cursor is closed in finally, so it is released even if the query or the count
         // throws.
         if (cursor != null) {
            cursor.close();
         }
      }

      // An existing row keeps its _id and host; only its title and last visit time change.
      if (exists) {
         SQLiteDatabase writableDatabase = helper.getWritableDatabase();
         ContentValues values = new ContentValues();
         values.put("title", title);
         // Visit times are epoch milliseconds from System.currentTimeMillis, in both the update
         // and insert branches.
         values.put("last_visit_time_utc", System.currentTimeMillis());
         writableDatabase.update("browser_history", values, "url = ?", new String[]{url.toString()});
      } else {
         ContentValues values = new ContentValues();
         values.put("url", url.toString());
         values.put("host", url.getHost());
         values.put("title", title);
         values.put("last_visit_time_utc", System.currentTimeMillis());
         helper.getWritableDatabase().insert("browser_history", (String)null, values);
      }

   }
}
