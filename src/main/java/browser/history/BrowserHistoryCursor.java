/*
 * Wraps a browser history query cursor and resolves the _id, url, host and title column positions
 * once, so row readers can index columns directly.
 */
package browser.history;

import android.database.Cursor;

import browsermodel.BrowserHistory;

import app.db.CursorHolder;

public final class BrowserHistoryCursor extends CursorHolder<BrowserHistory> {
   public final int idColumnIndex;
   public final int urlColumnIndex;
   public final int hostColumnIndex;
   public final int titleColumnIndex;

   public BrowserHistoryCursor(Cursor cursor) {
      super(cursor);
      // Each index is -1 when the query did not select that column.
      this.idColumnIndex = cursor.getColumnIndex("_id");
      this.urlColumnIndex = cursor.getColumnIndex("url");
      this.hostColumnIndex = cursor.getColumnIndex("host");
      this.titleColumnIndex = cursor.getColumnIndex("title");
   }
}
