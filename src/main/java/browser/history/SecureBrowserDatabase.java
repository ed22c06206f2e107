/*
 * Opens secure_browser.db at schema version 1 as a single shared helper and registers the web_url
 * and browser_history table definitions.
 */
package browser.history;

import android.content.Context;

import database.BaseDatabaseHelper;

public final class SecureBrowserDatabase extends BaseDatabaseHelper {
   public static volatile SecureBrowserDatabase sInstance;

   public SecureBrowserDatabase(Context context) {
      super(context, "secure_browser.db", 1);
   }

   /**
    * Double-checked locking on the volatile field builds one instance. Only the first caller's
    * context reaches the constructor, and later arguments are ignored.
    */
   public static SecureBrowserDatabase getInstance(Context context) {
      if (sInstance == null) {
         synchronized(SecureBrowserDatabase.class) {
            if (sInstance == null) {
               sInstance = new SecureBrowserDatabase(context);
            }
         }
      }

      return sInstance;
   }

   @Override
   public final void registerTables() {
      this.addTable(new WebUrlTableMigration());
      this.addTable(new BrowserHistoryTableMigration());
   }

   @Override
   public final void registerViews() {
   }
}
