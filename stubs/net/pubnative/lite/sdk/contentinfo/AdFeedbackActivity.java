// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.contentinfo;

import android.app.Activity;

/** The ad feedback screen. */
public class AdFeedbackActivity extends Activity {
    /** The feedback URL was checked: an invalid one closes the screen. */
    public static void a(AdFeedbackActivity activity, boolean isValid) {
        if (!isValid) {
            activity.finish();
        }
    }

    /** The feedback page could not open: the screen closes. */
    public static void b(AdFeedbackActivity activity) {
        activity.finish();
    }
}
