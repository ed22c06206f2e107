package bookmarkcontract;

import browsercontract.IWebBrowserBookmarkView;

/**
 * The bookmark list screen.
 */
public interface BookmarkView extends IWebBrowserBookmarkView {
}
