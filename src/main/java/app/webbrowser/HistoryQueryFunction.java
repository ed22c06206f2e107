/*
 * Maps typed text to a cursor over browser_history rows whose url contains it. The rows come
 * newest visit first, capped at 2000, with the cursor wrapped in BrowserHistoryCursor.
 */
package app.webbrowser;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import browser.history.BrowserHistoryCursor;

import com.alsato.security.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

import dao.GameBoostDatabase;

public final class HistoryQueryFunction implements yq.c_2 {

    public final WebBrowserEditUrlPresenter presenter;

    public HistoryQueryFunction(WebBrowserEditUrlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        String string = (String) obj;
        GameBoostDatabase database = this.presenter.database;
        // Null becomes empty, giving the pattern %% that matches every url.
        if (string == null) {
            string = "";
        }
        SQLiteDatabase db = database.dbHelper.getReadableDatabase();
        // The text is a bound argument, but any % or _ it contains still act as LIKE wildcards.
        Cursor cursor = db.query("browser_history", new String[]{"_id", "url", "host", "title"}, "url LIKE ?", new String[]{android.support.v4.media.StringConcatHelper.concat("%", string, "%")}, null, null, "last_visit_time_utc DESC", String.valueOf(2000L));
        // The open cursor passes to whoever receives this result and must be closed there.
        return new BrowserHistoryCursor(cursor);
    }
}
