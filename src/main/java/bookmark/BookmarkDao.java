package bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import bookmarkmodel.WebBrowserBookmark;
import browser.history.SecureBrowserDatabase;
import dao.GameBoostDatabase;

/**
 * Table web_url of secure_browser.db: the bookmarks, with their fav icons.
 */
public final class BookmarkDao extends GameBoostDatabase {
    public BookmarkDao(Context context) {
        super(context, SecureBrowserDatabase.getInstance(context));
    }

    public List<WebBrowserBookmark> getAllBookmarks() {
        List<WebBrowserBookmark> list = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().query("web_url",
                new String[]{"_id", "url", "title", "fav_icon_url", "visit_count", "last_visit_time_utc", "create_time_utc"},
                null, null, null, null, "create_time_utc DESC");
        try {
            while (cursor.moveToNext()) {
                WebBrowserBookmark bookmark = new WebBrowserBookmark();
                bookmark.id = cursor.getLong(0);
                bookmark.url = cursor.getString(1);
                bookmark.title = cursor.getString(2);
                bookmark.favIconUrl = cursor.getString(3);
                bookmark.visitCount = cursor.getInt(4);
                bookmark.visitTime = cursor.getLong(5);
                bookmark.createTime = cursor.getLong(6);
                bookmark.status = 1;
                list.add(bookmark);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public long insert(WebBrowserBookmark bookmark, byte[] icon) {
        ContentValues values = new ContentValues();
        values.put("url", bookmark.url == null ? "" : bookmark.url);
        values.put("title", bookmark.title);
        values.put("fav_icon_url", bookmark.favIconUrl);
        if (icon != null) {
            values.put("fav_icon", icon);
        }
        values.put("visit_count", bookmark.visitCount);
        values.put("last_visit_time_utc", bookmark.visitTime);
        values.put("create_time_utc", bookmark.createTime);
        return dbHelper.getWritableDatabase().insert("web_url", null, values);
    }

    public int delete(long id) {
        return dbHelper.getWritableDatabase().delete("web_url", "_id=?", new String[]{String.valueOf(id)});
    }

    public byte[] getIcon(long id) {
        Cursor cursor = dbHelper.getReadableDatabase().query("web_url", new String[]{"fav_icon"}, "_id=?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getBlob(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void setIcon(long id, byte[] icon) {
        ContentValues values = new ContentValues();
        values.put("fav_icon", icon);
        dbHelper.getWritableDatabase().update("web_url", values, "_id=?", new String[]{String.valueOf(id)});
    }

    /** Sets the icon of the bookmarks of a page. */
    public void setIconForUrl(String url, byte[] icon) {
        ContentValues values = new ContentValues();
        values.put("fav_icon", icon);
        dbHelper.getWritableDatabase().update("web_url", values, "url=?", new String[]{url == null ? "" : url});
    }
}
