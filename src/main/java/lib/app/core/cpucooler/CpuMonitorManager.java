package lib.app.core.cpucooler;

import android.content.Context;

import lib.app.core.cpucooler.business.CpuMonitor;

/** Holds the app's one {@link CpuMonitor}. */
public class CpuMonitorManager {
    private static volatile CpuMonitorManager instance;

    public final CpuMonitor monitor;

    private CpuMonitorManager(Context context) {
        monitor = new CpuMonitor(context);
    }

    public static CpuMonitorManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CpuMonitorManager.class) {
                if (instance == null) {
                    instance = new CpuMonitorManager(context);
                }
            }
        }
        return instance;
    }
}
