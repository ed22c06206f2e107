/*
 * WebView client for PrivacyPolicyActivity that mirrors page loading in its swipe-refresh spinner,
 * turning it on when a page starts and off when it finishes. A load error turns the spinner off,
 * shows the network error toast and closes the activity.
 */
package mainui;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.PrivacyPolicyActivity;

public final class PrivacyPolicyWebViewClient extends WebViewClient {

    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyWebViewClient(PrivacyPolicyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload is called for subresource errors as well as the main page, so any failed
        // request ends the screen.
        PrivacyPolicyActivity activity = this.activity;
        activity.swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(activity, activity.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
