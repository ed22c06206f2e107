// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.browser;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The in-app browser screen. */
public class SmaatoSdkBrowserActivity extends Activity implements BrowserView {
    @Override
    public void closeBrowser() {
        finish();
    }

    /** Loads {@code url} in the browser of {@code presenter}. */
    public static void c(String url, a_2 presenter) {
        BrowserModel model = presenter.b;
        model.g = url;
        if (model.e != null) {
            model.e.loadUrl(url);
        }
    }

    /** Enables or disables a navigation button. */
    public static void f(View button, boolean enabled) {
        button.setEnabled(enabled);
    }

    /** Shows the page progress. */
    public static void h(ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
    }

    /** Hides the page progress. */
    public static void i(ProgressBar progressBar) {
        progressBar.setVisibility(View.GONE);
    }

    /** Shows the page URL. */
    public static void j(TextView urlView, String url) {
        urlView.setText(url);
    }
}
