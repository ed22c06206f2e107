/*
 * WebView download hook that logs the download details and opens a SaveImageDialogFragment for the
 * URL. The dialog is given the page URL the WebView currently shows and the MIME type.
 */
package app.browser.listener;

import android.webkit.DownloadListener;

import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;

public final class DownloadStartListener implements DownloadListener
{
    public final WebBrowserActivity activity;

    public DownloadStartListener(final WebBrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimeType,
                                long contentLength)
    {
        WebBrowserActivity.LOG.debug(
                "onDownloadStart." +
                        " Url:" + url +
                        ", mimeType:" + mimeType +
                        ", contentLength:" + contentLength
        );

        // userAgent, contentDisposition and contentLength are not passed on; showSafely is given
        // the tag SaveImageDialogFragment.
        WebBrowserActivity.SaveImageDialogFragment.newInstance(url, activity.webView.getUrl(), mimeType)
                .showSafely(activity, "SaveImageDialogFragment");
    }
}
