// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.browser;

/** The browser screen. */
public interface BrowserView {
    void closeBrowser();
}
