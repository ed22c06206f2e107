package lib.app.core.networkanalysis.business;

import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBus;

import app.singleton.SharedContextHolder;
import base.app.core.networkanalysis.NetworkHelper;
import common.Logger;
import traffic.NetworkTrafficInfo;

/**
 * Background network traffic monitor: while started, a {@link MonitorThread} measures the bytes
 * received and sent every 2 seconds (TrafficStats totals), keeps the sample as the app's latest
 * traffic info and posts it on the event bus (home screen and notification toolbar show it).
 */
public class NetworkMonitor {
    public static final Logger logger = new Logger("NetworkMonitor");

    public final Context context;
    public volatile boolean started;
    public volatile long startTime;
    public volatile long startRxBytes;
    public volatile long startTxBytes;

    public NetworkMonitor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void stop() {
        startTime = 0;
        logger.debug("stopMonitorNetwork");
    }

    public void restart() {
        if (!started) {
            return;
        }
        startRxBytes = TrafficStats.getTotalRxBytes();
        startTxBytes = TrafficStats.getTotalTxBytes();
        startTime = SystemClock.elapsedRealtime();
        new MonitorThread(startTime).start();
    }

    /** Measures the traffic every 2 seconds while the monitor runs with this thread's stamp. */
    public class MonitorThread extends Thread {
        public static final long INTERVAL = 2000L;
        public final long stamp;

        public MonitorThread(long stamp) {
            super("NetworkMonitor");
            this.stamp = stamp;
            setDaemon(true);
        }

        @Override
        public void run() {
            long lastRx = startRxBytes;
            long lastTx = startTxBytes;
            long lastTime = SystemClock.elapsedRealtime();
            while (stamp == startTime) {
                try {
                    Thread.sleep(INTERVAL);
                } catch (InterruptedException e) {
                    return;
                }
                if (stamp != startTime) {
                    break;
                }
                long rx = TrafficStats.getTotalRxBytes();
                long tx = TrafficStats.getTotalTxBytes();
                long now = SystemClock.elapsedRealtime();
                if (rx < 0 || tx < 0) {
                    continue;
                }
                long rxDelta = lastRx < 0 ? 0 : Math.max(0, rx - lastRx);
                long txDelta = lastTx < 0 ? 0 : Math.max(0, tx - lastTx);
                long elapsed = Math.max(1, now - lastTime);
                NetworkTrafficInfo info = new NetworkTrafficInfo(rxDelta, txDelta, rxDelta * 1000 / elapsed,
                        txDelta * 1000 / elapsed, NetworkHelper.getInstance(context).getNetworkName());
                lastRx = rx;
                lastTx = tx;
                lastTime = now;
                SharedContextHolder.getInstance(context).store.networkTrafficInfo = info;
                EventBus.getDefault().post(info);
            }
        }
    }
}
