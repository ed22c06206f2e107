// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.api;

import net.pubnative.lite.sdk.models.AdRequest;

/** Sends ad requests; there is no ad server here, so a request is kept and never answered. */
public class RequestManager {
    public AdRequest lastRequest;

    /** Sends {@code request} through {@code manager}. */
    public static void a(RequestManager manager, AdRequest request) {
        manager.lastRequest = request;
    }
}
