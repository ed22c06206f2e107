// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.interstitial.activity;

import android.app.Activity;

/** The screen of a HyBid video interstitial. */
public class VastInterstitialActivity extends Activity {
    public boolean closeButtonVisible;

    /** The close button became visible. */
    public static void c(VastInterstitialActivity activity) {
        activity.closeButtonVisible = true;
    }
}
