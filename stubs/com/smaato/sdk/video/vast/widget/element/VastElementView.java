// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.widget.element;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

/** The view of a VAST element. */
public class VastElementView extends FrameLayout {
    public String url;

    public VastElementView(Context context) {
        super(context);
    }

    /** The element's page {@code url} finished loading. */
    public static void d(String url, VastElementPresenter presenter) {
        presenter.onContentLoaded();
    }

    /** Shows the page at {@code url} in {@code view}. */
    public static void g(VastElementView view, String url) {
        view.url = url;
    }
}
