package browsercontract;

import android.content.Context;

import java.util.List;

import bookmarkmodel.Bookmark;
import mvpview.BasePresenterView;

/**
 * View of the bookmark list.
 */
public interface IWebBrowserBookmarkView extends BasePresenterView {
    Context getContext();

    void showBookmarks(List<Bookmark> bookmarks);
}
