// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.network;

/** An HTTP request waiting to be sent, and whether it failed. */
public class PendingRequest {
    public final String url;
    public boolean failed;

    public PendingRequest(String url) {
        this.url = url;
    }
}
