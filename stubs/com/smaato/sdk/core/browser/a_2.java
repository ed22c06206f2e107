// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.browser;

import android.content.ClipboardManager;
import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.log.Logger;

/** The in-app browser presenter. */
public class a_2 {
    public final Logger a = new Logger();
    public final BrowserModel b;
    public final LinkHandler d;
    public final ClipboardManager e;
    /** The browser screen, or null when none is attached. */
    public BrowserView f;

    public a_2(BrowserModel model, LinkHandler linkHandler, ClipboardManager clipboard) {
        this.b = model;
        this.d = linkHandler;
        this.e = clipboard;
    }
}
