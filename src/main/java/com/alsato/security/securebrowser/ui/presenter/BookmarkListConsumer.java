package com.alsato.security.securebrowser.ui.presenter;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;

import bookmarkmodel.Bookmark;
import browsercontract.IWebBrowserBookmarkView;

/**
 * Hands loaded bookmarks to the bookmark list, if it is still attached.
 */
public final class BookmarkListConsumer implements Consumer<Object> {
    public final WebBrowserBookmarkPresenter presenter;

    public BookmarkListConsumer(WebBrowserBookmarkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object value) {
        IWebBrowserBookmarkView view = (IWebBrowserBookmarkView) presenter.view;
        if (view != null) {
            view.showBookmarks(new ArrayList<Bookmark>((List<? extends Bookmark>) value));
        }
    }
}
