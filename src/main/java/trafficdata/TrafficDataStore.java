package trafficdata;

import android.annotation.SuppressLint;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.LongSparseArray;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Calendar;

import logging.Logger2;
import trafficmodel.AppTrafficInfo;

/**
 * Reads data usage from the system network statistics (needs usage access). Type 0 is Wi-Fi and
 * type 1 mobile. Per-period maps are keyed by the start time of each day (or hour).
 */
public final class TrafficDataStore {
    public static final Logger2 LOG = Logger2.create(TrafficDataStore.class);

    @SuppressLint("StaticFieldLeak")
    public static TrafficDataStore instance;

    public final Context context;

    public TrafficDataStore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static int networkType(int type) {
        return type == 0 ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
    }

    private NetworkStatsManager manager() {
        return (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
    }

    private static long todayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Bytes (received and sent) of all apps on the network type between start and end. */
    private long deviceBytes(int type, long start, long end) {
        NetworkStatsManager manager = manager();
        if (manager == null) {
            return 0L;
        }
        try {
            NetworkStats.Bucket bucket = manager.querySummaryForDevice(networkType(type), null, start, end);
            return bucket == null ? 0L : bucket.getRxBytes() + bucket.getTxBytes();
        } catch (Exception e) {
            LOG.error("Fail to query device traffic", e);
            return 0L;
        }
    }

    /** Traffic of each of the last days (today included), keyed by the day's start. */
    public LongSparseArray<Long> loadTraffic(int type, int days) {
        LongSparseArray<Long> map = new LongSparseArray<>();
        long today = todayStart();
        long now = System.currentTimeMillis();
        for (int i = days - 1; i >= 0; i--) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(today);
            calendar.add(Calendar.DAY_OF_MONTH, -i);
            long start = calendar.getTimeInMillis();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            long end = Math.min(calendar.getTimeInMillis(), now);
            map.put(start, deviceBytes(type, start, end));
        }
        return map;
    }

    /** Today's traffic hour by hour, keyed by the hour's start. */
    public LongSparseArray<Long> loadTotalTraffic(int type) {
        LongSparseArray<Long> map = new LongSparseArray<>();
        long now = System.currentTimeMillis();
        for (long start = todayStart(); start < now; start += 3600000L) {
            map.put(start, deviceBytes(type, start, Math.min(start + 3600000L, now)));
        }
        return map;
    }

    /** Traffic of each app (by uid) over the last days, today included. */
    public ArrayList<AppTrafficInfo> loadRecords(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(todayStart());
        calendar.add(Calendar.DAY_OF_MONTH, -(days - 1));
        long start = calendar.getTimeInMillis();
        long end = System.currentTimeMillis();
        SparseArray<AppTrafficInfo> byUid = new SparseArray<>();
        for (int type = 0; type <= 1; type++) {
            NetworkStatsManager manager = manager();
            if (manager == null) {
                break;
            }
            NetworkStats stats = null;
            try {
                stats = manager.querySummary(networkType(type), null, start, end);
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                while (stats.hasNextBucket()) {
                    stats.getNextBucket(bucket);
                    AppTrafficInfo info = byUid.get(bucket.getUid());
                    if (info == null) {
                        info = new AppTrafficInfo(bucket.getUid());
                        byUid.put(bucket.getUid(), info);
                    }
                    long bytes = bucket.getRxBytes() + bucket.getTxBytes();
                    if (type == 0) {
                        info.addTraffic(0L, bytes);
                    } else {
                        info.addTraffic(bytes, 0L);
                    }
                }
            } catch (Exception e) {
                LOG.error("Fail to query app traffic", e);
            } finally {
                if (stats != null) {
                    stats.close();
                }
            }
        }
        ArrayList<AppTrafficInfo> list = new ArrayList<>(byUid.size());
        for (int i = 0; i < byUid.size(); i++) {
            list.add(byUid.valueAt(i));
        }
        return list;
    }
}
