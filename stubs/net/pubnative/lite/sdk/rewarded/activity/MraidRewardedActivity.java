// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.rewarded.activity;

import android.app.Activity;

/** The screen of a HyBid MRAID rewarded ad: back works once the reward is reached. */
public class MraidRewardedActivity extends Activity {
    public boolean backClickable;

    /** Makes back clickable. */
    public void handleBackClickability() {
        backClickable = true;
    }
}
