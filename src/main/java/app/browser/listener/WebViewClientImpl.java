/*
 * WebViewClient for the secure browser that feeds page events back into WebBrowserActivity. On
 * page start it records redirects in redirectMap, updates the location bar's favicon and stop
 * button, and may apply dark mode. On page finish it saves history, marks the finished URL and
 * refreshes the navigation buttons. SSL errors ask the user through a yes/no dialog, and URLs that
 * are not http or https are handed to other apps as intents instead of being loaded. Several steps
 * read and write shared activity fields such as currentUrl, lastStartedUrl and
 * lastPageStartedTime.
 */
package app.browser.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.view.View;

import androidx.annotation.NonNull;

import com.alsato.security.antivirus.R;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;
import com.alsato.security.securebrowser.ui.view.BrowserLocationBar;

import java.net.URISyntaxException;
import java.util.HashMap;

import app.anim.PrimaryDialogClickListener;
import app.dialog3.ActionClickListener;
import appconfig.ConfigProvider;
import webview.BaseWebViewClient;

public final class WebViewClientImpl extends BaseWebViewClient
{
    public final WebBrowserActivity activity;

    public WebViewClientImpl(WebBrowserActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onLoadResource(WebView view, String url)
    {
        WebBrowserActivity.LOG.debug("==> onLoadResource. Url: " + url);

        // currentUrl follows the WebView's address as resources load; a null address leaves it
        // unchanged.
        if (view.getUrl() != null && !view.getUrl().equals(activity.currentUrl)) {
            activity.currentUrl = view.getUrl();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        WebBrowserActivity.LOG.debug("==> onPageFinished, url: " + url + ", view.url: " + view.getUrl());

        // If the activity's webView is null, no further updates are made.
        if (activity.webView == null) {
            return;
        }

        // about:blank is treated as the home page: no history entry is added, and the home page
        // and toolbar are refreshed instead.
        if ("about:blank".equals(url)) {
            activity.showHomePage();
            activity.updateToolbar();
            return;
        }

        // update url history
        if (url != null) {
            // The URL is trimmed before it is stored with the page title the WebView reports.
            activity.getPresenter().addHistory(url.trim(), view.getTitle());
        }

        if (url != null) {
            // Only a finish whose URL matches the WebView's current address is recorded as
            // finishedUrl; other finishes leave the navigation buttons as they were.
            if (url.equals(view.getUrl())) {
                activity.finishedUrl = url;
                activity.updateNavigationButtons();
            }
        }

        // 清除可能的焦点
        activity.locationBar.clearInputFocus();

        // Here dark mode depends on ConfigProvider, while onPageStarted reads the
        // is_dark_mode_enabled preference directly.
        if (ConfigProvider.shouldApplyDarkMode(activity)) {
            WebBrowserActivity.applyDarkMode(activity);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favIcon)
    {
        WebBrowserActivity.LOG.debug("==> onPageStarted, url: " + url
                + ", favIcon: " + (favIcon != null ? "notNull" : "null")
        );

        if (url != null) {
            // realUrl prefers the WebView's address, then the last started URL, then the URL
            // itself.
            String realUrl = view.getUrl() != null ? view.getUrl() : (activity.lastStartedUrl != null ? activity.lastStartedUrl : url);
            // Track redirects that start within a second of each other
            long currentTimeMillis = System.currentTimeMillis();
            // Only a start within 1000 ms of lastPageStartedTime is treated as part of a redirect
            // chain.
            if (currentTimeMillis - activity.lastPageStartedTime <= 1000L) {
                activity.lastPageStartedTime = currentTimeMillis;
                HashMap map = activity.redirectMap;
                // Each redirected URL maps to the URL its chain began at. Example: A is the
                // previous start and B starts, so B maps to (A, t1). If C then starts within 1000
                // ms with realUrl B, B's entry is removed and C maps to (A, t2). A URL that
                // already has an entry leaves the map unchanged.
                if (!map.containsKey(url)) {
                    if (map.containsKey(realUrl)) {
                        WebBrowserActivity.RedirectRecord record = (WebBrowserActivity.RedirectRecord) map.get(realUrl);
                        if (record != null && currentTimeMillis - record.time < 1000L) {
                            map.remove(realUrl);
                            map.put(url, new WebBrowserActivity.RedirectRecord(record.url, currentTimeMillis));
                        }
                    } else {
                        map.put(url, new WebBrowserActivity.RedirectRecord(realUrl, currentTimeMillis));
                    }
                }
            }
        }

        BrowserLocationBar locationBar = activity.locationBar;
        if (favIcon != null) {
            BrowserLocationBar.LOG.debug("==> showFavIcon");
            // Favicon and stop-button changes are skipped while the location bar is in edit mode,
            // so the edit view is left as it is.
            if (!locationBar.isEditMode) {
                locationBar.favIconImageView.setImageBitmap(favIcon);
            }
        } else {
            BrowserLocationBar.LOG.debug("==> showFavIcon");
            if (!locationBar.isEditMode) {
                locationBar.favIconImageView.setImageResource(R.drawable.ic_web_browser_fav_icon_default);
            }
        }

        BrowserLocationBar.LOG.debug("==> showStopButton");
        if (!locationBar.isEditMode) {
            locationBar.isRefreshShown = false;
            locationBar.refreshImageView.setVisibility(View.GONE);
            locationBar.stopImageView.setVisibility(View.VISIBLE);
        }
        // lastStartedUrl is written after the redirect check, so during that check it still holds
        // the previous start's URL.
        activity.lastStartedUrl = url;

        SharedPreferences pref = activity.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        boolean isDarkModeEnabled = pref != null && pref.getBoolean("is_dark_mode_enabled", false);
        if (isDarkModeEnabled) {
            WebBrowserActivity.applyDarkMode(activity);
        }

        activity.updateNavigationButtons();
    }

    @Override
    public void onReceivedSslError(WebView view, @NonNull final SslErrorHandler handler,
                                   android.net.http.SslError error)
    {
        // The user answers a yes/no dialog: yes goes to ActionClickListener and no to
        // PrimaryDialogClickListener. Both are given the SslErrorHandler so that the choice can be
        // applied to it.
        com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder =
                new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(this.activity);
        builder.setMessage(R.string.ssl_error_message);
        builder.setPositiveButton(com.tapjoy.sdk.R.string.yes, new ActionClickListener(handler, 5));
        builder.setNegativeButton(com.tapjoy.sdk.R.string.no, new PrimaryDialogClickListener(handler, 7));
        Dialog dialog = builder.create();
        // Setting the owner activity ties the dialog to the browser screen.
        dialog.setOwnerActivity(this.activity);
        dialog.show();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        // The failing load is only logged; no error page is shown here.
        WebBrowserActivity.LOG.error("==> onReceivedError, errorCode: " + errorCode
                + ", description: " + description + ", url: " + failingUrl, null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        WebBrowserActivity.LOG.debug("==> shouldOverrideUrlLoading, url: " + url);

        // http and https links fall through to the base client. Any other non-null URL returns
        // true, so the WebView does not load it itself.
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            Intent intent = null;
            if (url.startsWith("intent://")) {
                try {
                    // A malformed intent URI is logged, and returning true still blocks the load.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    WebBrowserActivity.LOG.error(null, e);
                    return true;
                }
                // Only let web pages open browsable activities
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector stops the parsed URI from naming a specific
                // target, so resolution goes through the browsable-category filters.
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }


            // NEW_TASK lets the target start in its own task, and SINGLE_TOP reuses a matching
            // activity already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            try {
                // When no app can handle the intent, the exception is logged and the page stays
                // where it is.
                activity.startActivity(intent);
            } catch (final Exception e) {
                WebBrowserActivity.LOG.error(null, e);

            }

            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }
}
