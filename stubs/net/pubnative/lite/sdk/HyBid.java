// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk;

import android.app.Application;

/** The SDK entry point. */
public final class HyBid {
    private static Application application;

    private HyBid() {
    }

    /** Takes the application the SDK works in (again, after its database was reset). */
    public static void b(Application app) {
        application = app;
    }

    public static boolean isInitialized() {
        return application != null;
    }
}
