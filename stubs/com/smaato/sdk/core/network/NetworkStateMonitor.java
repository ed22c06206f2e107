// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.network;

/** Follows the network state. */
public class NetworkStateMonitor {
    public final ConnectionStatusWatcher watcher = new ConnectionStatusWatcher();

    /** Tells the callbacks of {@code monitor} that the connection changed. */
    public static void c(NetworkStateMonitor monitor) {
        for (ConnectionStatusWatcher.Callback callback : new java.util.ArrayList<>(monitor.watcher.callbacks)) {
            callback.onConnectionStateChanged();
        }
    }
}
