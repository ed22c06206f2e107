// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; only what the app's dispatchers call.
package com.chartboost.sdk.ads;

import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.impl.c6_2;

/** A Chartboost interstitial for a location. */
public class Interstitial implements Ad {
    public final String location;
    public final InterstitialCallback callback;
    public boolean cached;

    public Interstitial(String location, InterstitialCallback callback) {
        this.location = location;
        this.callback = callback;
    }

    /** Reports the result of caching {@code ad}: loaded when {@code success}, else an error. */
    public static void a(boolean success, Interstitial ad) {
        ad.cached = success;
        if (ad.callback == null) {
            return;
        }
        if (success) {
            c6_2.a(ad.callback, ad);
        } else {
            ad.callback.onAdLoaded(ad, "Cache failed");
        }
    }

    @Override
    public String getLocation() {
        return location;
    }
}
