// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; only what the app's dispatchers call.
package com.chartboost.sdk.ads;

import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.impl.m8_2;

/** A Chartboost rewarded ad for a location. */
public class Rewarded implements Ad {
    public final String location;
    public final RewardedCallback callback;
    public boolean cached;

    public Rewarded(String location, RewardedCallback callback) {
        this.location = location;
        this.callback = callback;
    }

    /** Reports the result of caching {@code ad}: loaded when {@code success}, else an error. */
    public static void a(boolean success, Rewarded ad) {
        ad.cached = success;
        if (ad.callback == null) {
            return;
        }
        if (success) {
            m8_2.a(ad.callback, ad);
        } else {
            ad.callback.onAdLoaded(ad, "Cache failed");
        }
    }

    @Override
    public String getLocation() {
        return location;
    }
}
