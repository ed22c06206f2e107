package bookmarkicon;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import bookmark.BitmapConverter;
import bookmark.BookmarkController;
import bookmarkmodel.WebBrowserBookmark;

/**
 * Reads and stores bookmark fav icons.
 */
public final class BookmarkIconHelper {
    public final Context context;
    public final int kind;
    public final BookmarkController controller;

    public BookmarkIconHelper(Context context, int kind) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.kind = kind;
        this.controller = BookmarkController.getInstance(this.context);
    }

    public List<WebBrowserBookmark> getBookmarks() {
        return controller.dao.getAllBookmarks();
    }

    public Bitmap getIcon(long bookmarkId) {
        return BitmapConverter.toBitmap(controller.dao.getIcon(bookmarkId));
    }

    public void saveIcon(long bookmarkId, Bitmap icon) {
        controller.dao.setIcon(bookmarkId, BitmapConverter.toByteArray(icon));
    }
}
