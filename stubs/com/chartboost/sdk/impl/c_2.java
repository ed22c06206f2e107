// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; only what the app's dispatchers call.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;

import java.util.HashSet;

/** Handles ad requests by location: a request is served at once (there is no ad server). */
public class c_2 {
    /** The locations requested so far. */
    public final HashSet<String> requested = new HashSet<>();

    /** Requests {@code ad} for {@code location} through {@code impl}, then reports it loaded. */
    public static void b(Ad ad, AdCallback callback, String location, c_2 impl) {
        if (impl != null) {
            impl.requested.add(location);
        }
        a(callback, ad, null);
    }

    /** Reports a request's result to the callback; {@code error} is null on success. */
    public static void a(AdCallback callback, Ad ad, String error) {
        if (callback != null) {
            callback.onAdLoaded(ad, error);
        }
    }
}
