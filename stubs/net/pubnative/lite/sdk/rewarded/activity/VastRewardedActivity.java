// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.rewarded.activity;

import android.app.Activity;

/** The screen of a HyBid video rewarded ad. */
public class VastRewardedActivity extends Activity {
    public boolean closeButtonVisible;

    /** The close button became visible. */
    public static void b(VastRewardedActivity activity) {
        activity.closeButtonVisible = true;
    }
}
