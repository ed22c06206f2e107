// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.interstitial.activity;

import android.app.Activity;

/** The screen of a HyBid interstitial. */
public class HyBidInterstitialActivity extends Activity {
    /** Closes the ad. */
    public void dismiss() {
        finish();
    }
}
