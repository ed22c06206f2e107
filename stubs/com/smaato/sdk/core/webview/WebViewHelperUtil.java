// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.webview;

import android.view.ViewGroup;
import android.webkit.WebView;

/** Web view helpers. */
public final class WebViewHelperUtil {
    private WebViewHelperUtil() {
    }

    /** Detaches {@code webView}, stops it and destroys it. */
    public static void resetAndDestroyWebViewSafely(WebView webView) {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.destroy();
    }
}
