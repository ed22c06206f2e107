/*
 * Defines the browser_history table, keyed by a unique url, plus a unique index on url. onUpgrade
 * is empty, so a version bump leaves this table unchanged.
 */
package browser.history;

import android.database.sqlite.SQLiteDatabase;

import database.BaseDatabaseHelper;

public final class BrowserHistoryTableMigration extends BaseDatabaseHelper.Table {
   @Override
   public final void onUpgrade(SQLiteDatabase database, int version) {
   }

   @Override
   public final void onCreate(SQLiteDatabase database) {
      // IF NOT EXISTS lets onCreate run again on an existing database without failing.
      database.execSQL("CREATE TABLE IF NOT EXISTS browser_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL UNIQUE, host TEXT NOT NULL, title TEXT, last_visit_time_utc INTEGER NOT NULL);");
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS browserHistoryUrlIdIndex ON browser_history (url);");
   }
}
