package appmonitor;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import topapp.TopAppInfo;

import logging.Logger2;

/**
 * Watches which app is in front, from the usage events (needs usage access), and tells the
 * callback each time it changes. Polls every {@link #POLL_INTERVAL_MS} on its own thread while
 * started.
 */
public final class AppUsageMonitor {
    public static final Logger2 LOG = Logger2.create(AppUsageMonitor.class);
    public static final long POLL_INTERVAL_MS = 300L;

    public static volatile AppUsageMonitor instance;

    /** Told about every change of the front app. */
    public interface Callback {
        boolean onTopActivityChanged(TopAppInfo topAppInfo);
    }

    public final Context context;
    public volatile Callback callback;
    private HandlerThread thread;
    private Handler handler;
    private volatile boolean running;
    private String lastPackage;
    private String lastActivity;
    private long lastQueryTime;

    public AppUsageMonitor(Context context) {
        Context app = context.getApplicationContext();
        this.context = app == null ? context : app;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized void startMonitor() {
        if (running) {
            return;
        }
        running = true;
        thread = new HandlerThread("AppUsageMonitor");
        thread.start();
        handler = new Handler(thread.getLooper());
        lastQueryTime = System.currentTimeMillis() - 10_000L;
        handler.post(pollTask);
        LOG.debug("Monitor started");
    }

    public synchronized void stopMonitor() {
        if (!running) {
            return;
        }
        running = false;
        handler.removeCallbacksAndMessages(null);
        thread.quitSafely();
        thread = null;
        handler = null;
        LOG.debug("Monitor stopped");
    }

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            try {
                poll();
            } catch (Exception e) {
                LOG.error("Failed to read usage events", e);
            }
            Handler h = handler;
            if (running && h != null) {
                h.postDelayed(this, POLL_INTERVAL_MS);
            }
        }
    };

    /** Reads the usage events since the last poll and reports the newest front activity. */
    void poll() {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = usm.queryEvents(lastQueryTime, now);
        lastQueryTime = now;
        String pkg = null;
        String cls = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                pkg = event.getPackageName();
                cls = event.getClassName();
            }
        }
        if (pkg != null && (!pkg.equals(lastPackage) || (cls != null && !cls.equals(lastActivity)))) {
            String caller = lastPackage;
            lastPackage = pkg;
            lastActivity = cls;
            Callback cb = callback;
            if (cb != null) {
                cb.onTopActivityChanged(new TopAppInfo(pkg, cls, caller));
            }
        }
    }
}
