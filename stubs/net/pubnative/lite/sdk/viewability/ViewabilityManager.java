// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.viewability;

import android.app.Application;

/** Sets up viewability measurement for an application. */
public class ViewabilityManager {
    public Application application;

    /** Sets up {@code manager} for {@code application}. */
    public static void a(ViewabilityManager manager, Application application) {
        manager.application = application;
    }
}
