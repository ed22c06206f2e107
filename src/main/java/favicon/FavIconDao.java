package favicon;

import android.content.Context;

import bookmark.BookmarkController;

/**
 * Reads stored fav icon bytes (of bookmarks) for the image loader.
 */
public final class FavIconDao {
    public final Context context;
    public final int kind;

    public FavIconDao(Context context, int kind) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.kind = kind;
    }

    public byte[] getFavIconBytes(long id) {
        return BookmarkController.getInstance(context).dao.getIcon(id);
    }
}
