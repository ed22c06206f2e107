package device;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import logging.Logger2;

/**
 * CPU load from /proc/stat: the share of non-idle time between two readings.
 */
public final class CpuUtils {
    public static final Logger2 LOG = Logger2.create(CpuUtils.class);

    private long lastTotal = -1;
    private long lastIdle = -1;

    /** Total and idle jiffies of all CPUs, or null when /proc/stat cannot be read. */
    public static long[] readCpuTimes() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            String line = reader.readLine();
            if (line == null || !line.startsWith("cpu")) {
                return null;
            }
            String[] parts = line.trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < parts.length; i++) {
                total += Long.parseLong(parts[i]);
            }
            long idle = Long.parseLong(parts[4]) + (parts.length > 5 ? Long.parseLong(parts[5]) : 0);
            return new long[]{total, idle};
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Load in percent since the previous call (0 on the first call or when /proc/stat is not
     * readable, which callers treat as "unknown").
     */
    public synchronized int sampleUsagePercent() {
        long[] times = readCpuTimes();
        if (times == null) {
            return 0;
        }
        int usage = 0;
        if (lastTotal >= 0 && times[0] > lastTotal) {
            long total = times[0] - lastTotal;
            long idle = times[1] - lastIdle;
            usage = (int) Math.max(0, Math.min(100, (total - idle) * 100 / total));
        }
        lastTotal = times[0];
        lastIdle = times[1];
        return usage;
    }
}
