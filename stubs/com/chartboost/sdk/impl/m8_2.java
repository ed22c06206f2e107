// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; only what the app's dispatchers call.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.RewardedCallback;

/** Tells a rewarded ad's callback about one event; a null callback hears nothing. */
public final class m8_2 {
    private m8_2() {
    }

    /** Loaded. */
    public static void a(RewardedCallback callback, Rewarded ad) {
        if (callback != null) {
            callback.onAdLoaded(ad, null);
        }
    }

    /** Shown. */
    public static void b(RewardedCallback callback, Rewarded ad) {
        if (callback != null) {
            callback.onAdShown(ad, null);
        }
    }

    /** Reward earned (one unit), then dismissed. */
    public static void c(RewardedCallback callback, Rewarded ad) {
        if (callback != null) {
            callback.onRewardEarned(ad, 1);
            callback.onAdDismiss(ad);
        }
    }
}
