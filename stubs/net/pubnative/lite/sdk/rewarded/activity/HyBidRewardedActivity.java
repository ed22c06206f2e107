// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.rewarded.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** The screen of a HyBid rewarded ad. */
public class HyBidRewardedActivity extends Activity {
    /** Closes the ad. */
    public void dismiss() {
        finish();
    }

    /** A click URL was checked: a valid one is opened in the browser. */
    public static void a(HyBidRewardedActivity activity, String url, boolean isValid) {
        if (isValid && url != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
