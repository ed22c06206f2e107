package com.applovin.exoplayer2.b;

import android.graphics.Bitmap;

import com.alsato.security.securebrowser.ui.presenter.WebBrowserPresenter;

/**
 * Worker-thread step of the browser presenter (c == 3): updates the icon of the bookmarks of the
 * page with its new favicon. Nothing is done before the presenter is bound.
 */
public final class g0_2 implements Runnable {
    public final WebBrowserPresenter a;
    public final String b;
    public final Bitmap d;
    public final int c;

    public g0_2(WebBrowserPresenter presenter, String pageUrl, Bitmap favIcon, int kind) {
        this.a = presenter;
        this.b = pageUrl;
        this.d = favIcon;
        this.c = kind;
    }

    @Override
    public final void run() {
        if (this.a.getBookmarkStore() == null) {
            return;
        }
        this.a.getBookmarkStore().updateIcon(this.b, this.d);
    }
}
