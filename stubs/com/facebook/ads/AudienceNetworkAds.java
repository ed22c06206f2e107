// Stand-in for Meta Audience Network (com.facebook.ads): no network; native ads carry no content.
package com.facebook.ads;

import android.content.Context;

/** Starts Audience Network; the stand-in only records that it was started. */
public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
