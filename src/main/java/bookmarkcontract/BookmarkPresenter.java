package bookmarkcontract;

import android.graphics.Bitmap;

import mvp.BaseView;

/**
 * Presenter of the bookmark list.
 */
public interface BookmarkPresenter extends BaseView {
    void loadBookmarks();

    void addBookmark(String title, String pageUrl, Bitmap favIcon);

    void updateBookmark(long bookmarkId, String title, String pageUrl);

    void deleteBookmark(long bookmarkId);
}
