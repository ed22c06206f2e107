// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.webkit.WebView;

/** The web view a rich media ad runs in. */
public class RichMediaWebView extends WebView {
    public RichMediaWebView(Context context) {
        super(context);
    }

    /** Hears the failures and violations of the page. */
    public interface Callback {
        void onRenderProcessGone();

        void onAdViolation(String type, String detail);

        void onError();
    }
}
