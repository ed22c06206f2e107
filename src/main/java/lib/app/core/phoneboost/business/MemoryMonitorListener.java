package lib.app.core.phoneboost.business;

import lib.app.core.common.packagemonitor.AppStateListenerRegistry;

/** Runs the memory monitor only while the app is in the foreground. */
public class MemoryMonitorListener implements AppStateListenerRegistry.AppStateListener {
    public final MemoryMonitor monitor;

    public MemoryMonitorListener(MemoryMonitor monitor) {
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
