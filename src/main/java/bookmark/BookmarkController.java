package bookmark;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import bookmarkmodel.WebBrowserBookmark;

/**
 * The secure browser's bookmarks (stored in web_url of secure_browser.db).
 */
public final class BookmarkController {
    @SuppressLint("StaticFieldLeak")
    private static volatile BookmarkController instance;

    public final Context context;
    public final BookmarkDao dao;

    private BookmarkController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dao = new BookmarkDao(this.context);
    }

    public static BookmarkController getInstance(Context context) {
        if (instance == null) {
            synchronized (BookmarkController.class) {
                if (instance == null) {
                    instance = new BookmarkController(context);
                }
            }
        }
        return instance;
    }

    public long addBookmark(WebBrowserBookmark bookmark, byte[] icon) {
        long id = dao.insert(bookmark, icon);
        bookmark.id = id;
        return id;
    }

    public boolean deleteBookmark(long id) {
        return dao.delete(id) > 0;
    }

    /** Bookmarks the page unless a bookmark with the same address already exists. */
    public long saveBookmark(String title, String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        for (WebBrowserBookmark existing : dao.getAllBookmarks()) {
            if (url.equals(existing.url)) {
                return existing.id;
            }
        }
        WebBrowserBookmark bookmark = new WebBrowserBookmark();
        bookmark.url = url;
        bookmark.title = title;
        long now = System.currentTimeMillis();
        bookmark.createTime = now;
        bookmark.visitTime = now;
        return addBookmark(bookmark, null);
    }

    /** Stores the page's new fav icon on every bookmark of that page. */
    public void updateIcon(String pageUrl, Bitmap favIcon) {
        if (pageUrl == null || favIcon == null) {
            return;
        }
        dao.setIconForUrl(pageUrl, BitmapConverter.toByteArray(favIcon));
    }
}
