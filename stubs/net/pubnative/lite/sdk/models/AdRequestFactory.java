// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.models;

/** Builds ad requests. */
public class AdRequestFactory {
    /** Hears that a request was built. */
    public interface Callback {
        void onRequestCreated(AdRequest adRequest);
    }
}
