/*
 * Reads the device's total and available memory and can broadcast it repeatedly through the
 * EventDispatcher. One shared instance holds the application context and ActivityManager. Each
 * polling thread keeps the start time it was given and keeps running while that value equals the
 * volatile monitorStartTime. Setting that field to zero or to a newer start time therefore stops
 * the thread. A stopped thread still finishes its current sleep first.
 */
package app.memory;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.Nullable;

import bus.EventDispatcher;

import logging.Logger2;

import memoryevent.MemoryStateEvent;

import memorymodel.MemoryUsage;

public final class MemoryMonitor {

    /**
     * Holding a static reference is acceptable here because the constructor keeps the application
     * context, not the caller's context.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static MemoryMonitor instance;

    public static final Logger2 logger = Logger2.forClass(MemoryMonitor.class);
    public final Context context;
    public final ActivityManager activityManager;
    /**
     * Zero means stopped. Any other value identifies the single polling thread that may keep
     * running.
     */
    public volatile long monitorStartTime = 0L;
    public boolean started = false;

    public MemoryMonitor(Context appContext) {
        context = appContext.getApplicationContext();
        activityManager = ((ActivityManager) this.context.getSystemService("activity"));
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static MemoryMonitor getInstance(Context appContext) {
        if (instance == null) {
            synchronized (MemoryMonitor.class) {
                if (instance == null) {
                    MemoryMonitor memoryMonitor = new MemoryMonitor(appContext);
                    instance = memoryMonitor;
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when either total or available memory is reported as zero or less, so a
     * MemoryStateEvent may carry null.
     */
    @Nullable
    public final MemoryUsage getMemoryState() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long l = memoryInfo.totalMem;
        if (l > 0L) {
            int i = (memoryInfo.availMem > 0L) ? 1 : 0;
            if (i != 0) {
                return new MemoryUsage(memoryInfo.totalMem, memoryInfo.availMem);
            }
        }
        return null;
    }

    // Posts the memory state every 3 seconds until monitoring is stopped or restarted
    public final class MemoryPollingThread
            extends Thread {
        public final long startTime;

        public MemoryPollingThread(long monitorStart) {
            startTime = monitorStart;
        }

        @Override
        public final void run() {
            for (; ; ) {
                // The check comes before the sleep. If monitoring stops one second into a sleep,
                // the thread still posts once at three seconds, then exits on the next check.
                if (startTime != monitorStartTime) {
                    break;
                }
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    // An interrupt is only logged and does not end the loop; the event is still
                    // posted right after.
                    MemoryMonitor.logger.error(null, e);
                }
                EventDispatcher.getInstance().post(new MemoryStateEvent(getMemoryState()));
            }
            MemoryMonitor.logger.debug("stopMonitorMemory");
        }
    }
}
