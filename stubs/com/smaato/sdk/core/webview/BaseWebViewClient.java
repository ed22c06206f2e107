// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.webview;

import android.webkit.WebViewClient;

/** The SDK's web view client. */
public class BaseWebViewClient extends WebViewClient {
    /** Gives a page URL to {@code callback}. */
    public static void d(String url, WebViewClientCallback callback) {
        callback.onPageFinished(url);
    }

    /** Hears the pages of a web view. */
    public interface WebViewClientCallback {
        void onPageFinished(String url);
    }
}
