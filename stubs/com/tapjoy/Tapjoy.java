// Stand-in for the Tapjoy SDK (com.tapjoy): no server, so connecting always fails.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

/** Connects to Tapjoy. There is no Tapjoy server here, so the listener hears a failure. */
public final class Tapjoy {
    private Tapjoy() {
    }

    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onConnectFailure);
        }
        return false;
    }
}
