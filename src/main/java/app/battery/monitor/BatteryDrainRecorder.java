/*
 * Timer task that stores a timestamped battery level in the monitor's drain record list, trims
 * that list under its lock, and then triggers the monitor's drain statistics update.
 */
package app.battery.monitor;

import android.os.SystemClock;

import java.util.TimerTask;

import batterydata.BatteryRecord;
import config.ConfigManager;

public final class BatteryDrainRecorder extends TimerTask {
    public final BatteryStatsMonitor monitor;

    public BatteryDrainRecorder(BatteryStatsMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        BatteryRecord batteryRecord = new BatteryRecord();
        batteryRecord.level = monitor.getBatteryLevel();
        batteryRecord.timestamp = SystemClock.elapsedRealtime();

        // Timer task run in another thread
        //noinspection SynchronizeOnNonFinalField
        synchronized (monitor.drainRecords) {
            monitor.drainRecords.add(batteryRecord);
            long count = monitor.drainRecords.size();
            ConfigManager configManager = ConfigManager.getInstance();
            // The cap comes from the "BatteryDrainRecordsSize" key in the "app" group, with 60 as
            // the default. Going one over the cap drops the oldest record, so the list keeps its
            // newest entries.
            if (count > configManager.getLong(configManager.getKey("app", "BatteryDrainRecordsSize"), 60L)) {
                monitor.drainRecords.remove(0);
            }
        }

        // Called outside the lock, after the record has been appended.
        monitor.updateDrainStats();
    }
}
