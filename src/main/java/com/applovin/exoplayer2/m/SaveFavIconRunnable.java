package com.applovin.exoplayer2.m;

import android.graphics.Bitmap;

import com.alsato.security.securebrowser.ui.presenter.WebBrowserPresenter;

/**
 * Worker-thread step of the browser presenter (c == 4): stores the page's favicon in the browser
 * data store. Nothing is done before the presenter is bound.
 */
public final class SaveFavIconRunnable implements Runnable {
    public final WebBrowserPresenter a;
    public final String b;
    public final Bitmap d;
    public final int c;

    public SaveFavIconRunnable(WebBrowserPresenter presenter, String pageUrl, Bitmap favIcon, int kind) {
        this.a = presenter;
        this.b = pageUrl;
        this.d = favIcon;
        this.c = kind;
    }

    @Override
    public final void run() {
        if (this.a.getStorage() == null) {
            return;
        }
        this.a.getStorage().saveIcon(this.b, this.d);
    }
}
