package lib.app.core.cpucooler.business;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import common.Logger;

/**
 * Background CPU temperature monitor: while started, a {@link MonitorThread} samples the CPU
 * temperature every 5 seconds (the first thermal zone that answers, else the battery temperature)
 * and keeps the latest value in {@link #lastTemperature} (degrees Celsius, 0 when unknown).
 */
public class CpuMonitor {
    public static final Logger logger = new Logger("CpuMonitor");

    public final Context context;
    public volatile boolean started;
    public volatile long startTime;
    public volatile float lastTemperature;

    public CpuMonitor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void stop() {
        startTime = 0;
        logger.debug("stopMonitorCpu");
    }

    public void restart() {
        if (!started) {
            return;
        }
        startTime = android.os.SystemClock.elapsedRealtime();
        new MonitorThread(startTime).start();
    }

    /** The current CPU temperature in degrees Celsius, 0 when it cannot be read. */
    public float readTemperature() {
        for (int i = 0; i < 10; i++) {
            File file = new File("/sys/class/thermal/thermal_zone" + i + "/temp");
            if (!file.canRead()) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line = reader.readLine();
                if (line != null) {
                    float value = Float.parseFloat(line.trim());
                    float celsius = value > 1000 ? value / 1000f : value;
                    if (celsius > 0 && celsius < 150) {
                        return celsius;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int tenths = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            if (tenths > 0) {
                return tenths / 10f;
            }
        }
        return 0f;
    }

    /** Samples the temperature every 5 seconds while the monitor runs with this thread's stamp. */
    public class MonitorThread extends Thread {
        public final long stamp;

        public MonitorThread(long stamp) {
            super("CpuMonitor");
            this.stamp = stamp;
            setDaemon(true);
        }

        @Override
        public void run() {
            while (stamp == startTime) {
                lastTemperature = readTemperature();
                try {
                    Thread.sleep(5000L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
