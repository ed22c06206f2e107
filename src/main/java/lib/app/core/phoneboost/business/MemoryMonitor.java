package lib.app.core.phoneboost.business;

import android.content.Context;

import bus.EventDispatcher;
import common.Logger;
import memoryevent.MemoryStateEvent;

/**
 * Background memory monitor: while started, a {@link MonitorThread} posts the device's memory state
 * ({@link MemoryStateEvent}) every 3 seconds. A thread runs only while {@link #startTime} equals
 * the stamp it was started with; 0 stops it.
 */
public class MemoryMonitor {
    public static final Logger logger = new Logger("MemoryMonitor");

    public final Context context;
    public volatile boolean started;
    public volatile long startTime;

    public MemoryMonitor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void stop() {
        startTime = 0;
        logger.debug("stopMonitorMemory");
    }

    public void restart() {
        if (!started) {
            return;
        }
        startTime = android.os.SystemClock.elapsedRealtime();
        new MonitorThread(startTime).start();
    }

    /** Posts the memory state every 3 seconds while the monitor runs with this thread's stamp. */
    public class MonitorThread extends Thread {
        public final long stamp;

        public MonitorThread(long stamp) {
            super("MemoryMonitor");
            this.stamp = stamp;
            setDaemon(true);
        }

        @Override
        public void run() {
            while (stamp == startTime) {
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    return;
                }
                if (stamp != startTime) {
                    break;
                }
                EventDispatcher.getInstance().post(new MemoryStateEvent(app.memory.MemoryMonitor.getInstance(context).getMemoryState()));
            }
        }
    }
}
