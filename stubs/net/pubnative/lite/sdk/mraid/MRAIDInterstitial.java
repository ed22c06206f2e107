// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.mraid;

import android.content.Context;

/** An MRAID ad shown full screen. */
public class MRAIDInterstitial extends MRAIDView {
    public MRAIDInterstitial(Context context) {
        super(context);
    }

    /** Shows {@code ad}. */
    public static void j(MRAIDInterstitial ad) {
        f(ad);
    }
}
