package browsercontract;

import bookmarkcontract.BookmarkPresenter;

/**
 * Bookmark list presenter (the contract its presenter names).
 */
public interface IWebBrowserBookmarkPresenter extends BookmarkPresenter {
}
