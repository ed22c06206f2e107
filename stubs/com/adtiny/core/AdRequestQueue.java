// Stand-in for the Adtiny ads SDK (com.adtiny.core): the native ad requests waiting for a loaded ad.
package com.adtiny.core;

import java.util.Stack;

/** Native ad requests that wait for a loaded ad; the newest is served first. */
public final class AdRequestQueue {
    private static final AdRequestQueue INSTANCE = new AdRequestQueue();

    public final Stack<AdHelper.PendingNativeAd> pendingNativeAds = new Stack<>();

    public static AdRequestQueue getInstance() {
        return INSTANCE;
    }
}
