// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.utils;

/** Looks up the advertising id. */
public class HyBidAdvertisingId {
    /** Hears the advertising id and whether tracking is limited. */
    public interface Listener {
        void onHyBidAdvertisingIdFinish(String advertisingId, Boolean limitTracking);
    }
}
