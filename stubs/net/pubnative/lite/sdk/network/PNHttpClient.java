// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.network;

/** The SDK's HTTP client; with no network every request fails. */
public final class PNHttpClient {
    private PNHttpClient() {
    }

    /** Sends {@code request}: it fails, there is no network. */
    public static void a(PendingRequest request) {
        request.failed = true;
    }
}
