// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.models;

/** What tapping the content-info icon does. */
public enum ContentInfoIconAction {
    EXPAND,
    OPEN
}
