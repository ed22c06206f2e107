// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no network, ads load at once.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Shared by the full-screen ad stand-ins: "showing" tells the callback shown and impression at
 * once and dismissed on the main thread right after, so the caller's flow goes on.
 */
public final class FullScreenAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FullScreenAds() {
    }

    /** Runs {@code task} on the main thread, after the current message. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Shows a full-screen placeholder ad; {@code reward} runs between shown and dismissed. */
    public static void show(Activity activity, FullScreenContentCallback callback, Runnable reward) {
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "Activity is finishing", "com.google.android.gms.ads"));
            }
            return;
        }
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        post(() -> {
            if (reward != null) {
                reward.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
