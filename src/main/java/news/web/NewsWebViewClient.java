/*
 * Keeps the news activity's navigation buttons, title bar and pull-to-refresh indicator in step
 * with WebView page events. Page start and page finish both recompute back and forward
 * availability from the WebView history. Page finish, resource errors and SSL errors also stop the
 * refresh spinner.
 */
package news.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alsato.security.antivirus.R;
import com.alsato.security.news.ui.activity.NewsActivity;

public final class NewsWebViewClient extends WebViewClient {
    public final NewsActivity activity;

    public NewsWebViewClient(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        android.support.v4.media.MapLogHelper.logDebug("==> onPageStarted, url: ", url, NewsActivity.LOG);
        NewsActivity act = activity;
        // Recomputed at page start, because the history can change as soon as a navigation begins.
        act.backButtonItem.disabled = !view.canGoBack();
        act.forwardButtonItem.disabled = !view.canGoForward();
        act.titleBar.refresh();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        android.support.v4.media.MapLogHelper.logDebug("==> onPageFinished, url: ", url, NewsActivity.LOG);
        NewsActivity act = activity;
        act.backButtonItem.disabled = !view.canGoBack();
        act.forwardButtonItem.disabled = !view.canGoForward();
        act.titleBar.refresh();
        // Clears the spinner started by a pull-to-refresh once the page is done.
        act.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Logged with a null throwable, since this callback supplies no exception.
        NewsActivity.LOG.error("==> onReceivedError"
                + ", errorCode: " + error.getErrorCode()
                + ", description: " + error.getDescription(), null);
        NewsActivity act = activity;
        // This overload of onReceivedError is also called for failed subresource requests, so one
        // page can show several toasts.
        Toast.makeText(act, act.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        act.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        NewsActivity.LOG.error("==> onReceivedSslError", null);
        NewsActivity act = activity;
        // Pages with certificate errors are not loaded
        super.onReceivedSslError(view, handler, error);
        // The spinner is stopped on this failure path as well, so it does not keep running after
        // the page is rejected.
        act.swipeRefreshLayout.setRefreshing(false);
    }
}
