// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; only what the app's dispatchers call.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.StartError;

/** Tells a start callback how starting went. */
public final class u8_2 {
    private u8_2() {
    }

    public static void a(StartCallback callback, StartError error) {
        if (callback != null) {
            callback.onStartCompleted(error);
        }
    }
}
