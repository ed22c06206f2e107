package com.applovin.exoplayer2.d;

import com.alsato.security.securebrowser.ui.presenter.WebBrowserPresenter;

/**
 * Worker-thread step of the browser presenter (c == 1): saves the page's title and address as a
 * bookmark through the presenter's bookmark store. Nothing is done before the presenter is bound.
 */
public final class c0_2 implements Runnable {
    public final WebBrowserPresenter a;
    public final String b;
    public final String c_2;
    public final int c;

    public c0_2(WebBrowserPresenter presenter, String title, String url, int kind) {
        this.a = presenter;
        this.b = title;
        this.c_2 = url;
        this.c = kind;
    }

    @Override
    public final void run() {
        if (this.a.getBookmarkStore() == null) {
            return;
        }
        this.a.getBookmarkStore().saveBookmark(this.b, this.c_2);
    }
}
