// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.models;

/** An ad request of the SDK: the zone it asks an ad for. */
public class AdRequest {
    public String appToken;
}
