package lib.app.core.phoneboost;

import android.content.Context;

import lib.app.core.phoneboost.business.MemoryMonitor;

/** Holds the app's one {@link MemoryMonitor}. */
public class MemoryMonitorManager {
    private static volatile MemoryMonitorManager instance;

    public final MemoryMonitor monitor;

    private MemoryMonitorManager(Context context) {
        monitor = new MemoryMonitor(context);
    }

    public static MemoryMonitorManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MemoryMonitorManager.class) {
                if (instance == null) {
                    instance = new MemoryMonitorManager(context);
                }
            }
        }
        return instance;
    }
}
