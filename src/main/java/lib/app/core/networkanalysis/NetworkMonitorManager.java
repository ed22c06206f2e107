package lib.app.core.networkanalysis;

import android.content.Context;

import lib.app.core.networkanalysis.business.NetworkMonitor;

/** Holds the app's one {@link NetworkMonitor}. */
public class NetworkMonitorManager {
    private static volatile NetworkMonitorManager instance;

    public final NetworkMonitor monitor;

    private NetworkMonitorManager(Context context) {
        monitor = new NetworkMonitor(context);
    }

    public static NetworkMonitorManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkMonitorManager.class) {
                if (instance == null) {
                    instance = new NetworkMonitorManager(context);
                }
            }
        }
        return instance;
    }
}
