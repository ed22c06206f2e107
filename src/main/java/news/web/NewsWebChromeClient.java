/*
 * Mirrors WebView loading progress onto the news activity. Below 100 it shows and updates the
 * progress bar. At 100 it hides the bar, recomputes the back and forward states from the WebView
 * history and refreshes the title bar.
 */
package news.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alsato.security.news.ui.activity.NewsActivity;

public final class NewsWebChromeClient extends WebChromeClient {
    public final NewsActivity activity;

    public NewsWebChromeClient(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        NewsActivity.LOG.debug("==> onProgressChanged, newProgress: " + newProgress);
        NewsActivity act = activity;
        // Uses >= so that any value of 100 or more counts as finished.
        if (newProgress >= 100) {
            act.progressBar.setVisibility(View.GONE);
            // The disabled flags are set before refresh() so the title bar redraws with the new
            // states.
            act.backButtonItem.disabled = !view.canGoBack();
            act.forwardButtonItem.disabled = !view.canGoForward();
            act.titleBar.refresh();
        } else {
            act.progressBar.setVisibility(View.VISIBLE);
            act.progressBar.setProgress(newProgress);
        }
    }
}
