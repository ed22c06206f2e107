// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.browser;

import android.webkit.CookieManager;

/** Keeps the browser cookies in storage. */
public class SmaatoCookieManager {
    public boolean syncing = true;

    public void stopSync() {
        syncing = false;
    }

    /** Writes the cookies to storage now. */
    public void forceCookieSync() {
        CookieManager.getInstance().flush();
    }
}
