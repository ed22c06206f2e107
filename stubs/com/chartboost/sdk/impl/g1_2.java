// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; only what the app's dispatchers call.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;

/** Tells a banner's callback about one event; a null callback hears nothing. */
public final class g1_2 {
    private g1_2() {
    }

    /** Loaded. */
    public static void a(BannerCallback callback, Banner banner) {
        if (callback != null) {
            callback.onAdLoaded(banner, null);
        }
    }

    /** Shown. */
    public static void b(BannerCallback callback, Banner banner) {
        if (callback != null) {
            callback.onAdShown(banner, null);
        }
    }

    /** Clicked. */
    public static void c(BannerCallback callback, Banner banner) {
        if (callback != null) {
            callback.onAdClicked(banner);
        }
    }

    /** Impression recorded. */
    public static void d(BannerCallback callback, Banner banner) {
        if (callback != null) {
            callback.onImpressionRecorded(banner);
        }
    }
}
