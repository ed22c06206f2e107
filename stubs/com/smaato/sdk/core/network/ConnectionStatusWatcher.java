// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.network;

import java.util.ArrayList;

/** Tells its callbacks when the connection changes. */
public class ConnectionStatusWatcher {
    public final ArrayList<Callback> callbacks = new ArrayList<>();

    /** Hears that the connection changed. */
    public interface Callback {
        void onConnectionStateChanged();
    }
}
