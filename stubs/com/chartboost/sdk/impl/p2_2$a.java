// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; only what the app's dispatchers call.
package com.chartboost.sdk.impl;

/** Runs a comparison function. */
public final class p2_2$a {
    private p2_2$a() {
    }

    /** Compares {@code first} and {@code second} with {@code comparison} (a p2_2$a$a). */
    public static int a(Object comparison, Object first, Object second) {
        return ((p2_2$a$a) comparison).a(first, second);
    }
}
