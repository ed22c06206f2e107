// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; only what the app's dispatchers call.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.callbacks.InterstitialCallback;

/** Tells an interstitial's callback about one event; a null callback hears nothing. */
public final class c6_2 {
    private c6_2() {
    }

    /** Loaded. */
    public static void a(InterstitialCallback callback, Interstitial ad) {
        if (callback != null) {
            callback.onAdLoaded(ad, null);
        }
    }

    /** Dismissed. */
    public static void b(InterstitialCallback callback, Interstitial ad) {
        if (callback != null) {
            callback.onAdDismiss(ad);
        }
    }
}
