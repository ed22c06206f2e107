// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.appbgdetection;

import android.os.Handler;
import android.os.Looper;

/** Runs SDK tasks on the main thread. */
public class AppBackgroundAwareHandler {
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Runs {@code task} on the main thread. */
    public static void a(AppBackgroundAwareHandler owner, Runnable task) {
        owner.handler.post(task);
    }
}
