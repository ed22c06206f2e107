package lib.app.core.cpucooler.business;

import lib.app.core.common.packagemonitor.AppStateListenerRegistry;

/** Runs the CPU monitor only while the app is in the foreground. */
public class CpuMonitorListener implements AppStateListenerRegistry.AppStateListener {
    public final CpuMonitor monitor;

    public CpuMonitorListener(CpuMonitor monitor) {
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
