// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.banner.widget.BannerView;

/** The state behind a banner ad. */
public class BannerViewModel {
    /** Gives {@code view} to {@code action}. */
    public static void j(Consumer<BannerView> action, BannerView view) {
        action.accept(view);
    }
}
