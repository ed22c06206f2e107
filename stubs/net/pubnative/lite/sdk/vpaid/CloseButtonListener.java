// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.vpaid;

/** Hears that a video ad's close button became visible. */
public interface CloseButtonListener {
    void onCloseButtonVisible();
}
