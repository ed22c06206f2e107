package webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's base WebViewClient: loads http(s) links in the same view.
 */
public class BaseWebViewClient extends WebViewClient {
    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
