// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.browser;

import android.webkit.WebView;
import com.smaato.sdk.core.log.Logger;

/** The state of the in-app browser. */
public class BrowserModel {
    public final Logger a = new Logger();
    public SmaatoCookieManager d = new SmaatoCookieManager();
    /** The web view pages load in; null until the screen made it. */
    public WebView e;
    /** The URL last loaded. */
    public String g;

    /** Hears the browser's failures. */
    public interface Callback {
        void onRenderProcessGone();

        void onGeneralError(int code, String message, String detail);
    }
}
