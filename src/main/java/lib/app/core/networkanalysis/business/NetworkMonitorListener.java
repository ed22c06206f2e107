package lib.app.core.networkanalysis.business;

import lib.app.core.common.packagemonitor.AppStateListenerRegistry;

/** Runs the network monitor only while the app is in the foreground. */
public class NetworkMonitorListener implements AppStateListenerRegistry.AppStateListener {
    public final NetworkMonitor monitor;

    public NetworkMonitorListener(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onForeground() {
        if (monitor.startTime == 0) {
            monitor.restart();
        }
    }

    @Override
    public void onBackground() {
        monitor.stop();
    }
}
