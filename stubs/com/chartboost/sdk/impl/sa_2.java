// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; only what the app's dispatchers call.
package com.chartboost.sdk.impl;

/** Holds the SDK's task kind. */
public final class sa_2 {
    private sa_2() {
    }

    /** A task the SDK runs. */
    public interface b {
        void a();
    }
}
