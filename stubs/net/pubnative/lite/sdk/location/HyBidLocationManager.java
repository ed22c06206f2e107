// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.location;

/** Follows the device location for ad targeting; the stand-in only tracks whether it listens. */
public class HyBidLocationManager {
    public boolean listening;

    /** Starts listening. */
    public static void a(HyBidLocationManager manager) {
        manager.listening = true;
    }

    /** Stops listening. */
    public static void b(HyBidLocationManager manager) {
        manager.listening = false;
    }
}
