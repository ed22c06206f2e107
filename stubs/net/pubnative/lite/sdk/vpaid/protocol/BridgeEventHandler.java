// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.vpaid.protocol;

/** Hears the events of a VPAID video ad. */
public interface BridgeEventHandler {
    void onAdStopped();
}
