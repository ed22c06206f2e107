/*
 * Timer task that records the current battery level with an elapsed-realtime timestamp into the
 * monitor's charge record list, keeps that list at a configured length, and then asks the monitor
 * to recompute its charge statistics. The list belongs to the monitor and is also touched on other
 * threads, so the append, the size check and the trim all run while holding that list's lock.
 */
package app.battery.monitor;

import android.os.SystemClock;

import java.util.TimerTask;

import batterydata.BatteryRecord;
import config.ConfigManager;
import configkey.ConfigKey;
import appconfig.ConfigProvider;

public final class BatteryChargeRecorder extends TimerTask {
    public final BatteryStatsMonitor monitor;

    public BatteryChargeRecorder(BatteryStatsMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        BatteryRecord batteryRecord = new BatteryRecord();
        batteryRecord.level = monitor.getBatteryLevel();
        batteryRecord.timestamp = SystemClock.elapsedRealtime();

        // Timer task run in another thread
        //noinspection SynchronizeOnNonFinalField
        synchronized (monitor.chargeRecords) {
            monitor.chargeRecords.add(batteryRecord);
            long count = monitor.chargeRecords.size();
            // The limit is read from the "BatteryChargeRecordsSize" setting and falls back to 60
            // when unset.
            ConfigKey configKey = ConfigProvider.getConfigKey(monitor.context, "BatteryChargeRecordsSize");
            ConfigManager configManager = ConfigManager.getInstance();
            // At most one entry is removed per run. With a limit of 60, the 61st record makes the
            // size 61, so the head entry is dropped and 60 remain.
            if (count > configManager.getLong(configKey, 60L)) {
                monitor.chargeRecords.remove(0);
            }
        }

        // Runs after the synchronized block has ended, once the new record is already stored in
        // the list.
        monitor.updateChargeStats();
    }
}
