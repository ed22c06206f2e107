/*
 * Defines the web_url table, whose rows hold a page's url and title, a screenshot name, favicon
 * bytes and URL, a visit count defaulting to 0, and create and last visit times. Upgrades change
 * nothing.
 */
package browser.history;

import android.database.sqlite.SQLiteDatabase;

import database.BaseDatabaseHelper;

public final class WebUrlTableMigration extends BaseDatabaseHelper.Table {
   @Override
   public final void onUpgrade(SQLiteDatabase database, int version) {
   }

   @Override
   public final void onCreate(SQLiteDatabase database) {
      database.execSQL("CREATE TABLE IF NOT EXISTS web_url (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, title TEXT, screenshot_name TEXT, fav_icon BLOB, fav_icon_url TEXT, visit_count INTEGER NOT NULL DEFAULT 0, last_visit_time_utc INTEGER NOT NULL, create_time_utc INTEGER NOT NULL);");
   }
}
