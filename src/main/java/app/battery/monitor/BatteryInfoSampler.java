/*
 * Timer task that reads the instantaneous battery current from BatteryManager and the voltage and
 * temperature from the monitor's battery intent, and builds a BatteryReading from them. The
 * reading goes to the monitor's handler and is also posted as a BatteryEvent on the event bus. The
 * raw values can optionally be logged, and any failure is reported instead of being thrown.
 */
package app.battery.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import androidx.browser.trusted.DispatchRunnable;

import java.util.TimerTask;

import app.utils.AppUtils;
import batterydata.BatteryEvent;
import batterydata.BatteryReading;
import logging.CrashReporter;

/**
 * Samples current, voltage and temperature of the battery and posts them as a {@link BatteryEvent}.
 */

public final class BatteryInfoSampler extends TimerTask {
    public final BatteryStatsMonitor monitor;

    public BatteryInfoSampler(BatteryStatsMonitor monitor) {
        this.monitor = monitor;
    }

    /**
     * Calculate and get the info of current battery information.
     */
    @Override
    public void run() {
        try {
            BatteryStatsMonitor monitor = this.monitor;
            BatteryManager manager = monitor.batteryManager;
            Context context = monitor.context;

            // Example of the scaling rule: a raw value of 1500 stays 1500.0, while -250000 becomes
            // -250.0, because only magnitudes of at least 10000 are scaled.
            int CURRENT_FLAG = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
            // Values of 10000 and more are divided by 1000.
            float currentNow = Math.abs(CURRENT_FLAG) < 10000 ? CURRENT_FLAG : CURRENT_FLAG / 1000.0F;
            Intent batteryIntent = monitor.getBatteryIntent();
            // With no battery intent the run ends quietly, and no reading is posted anywhere.
            if (batteryIntent == null) {
                return;
            }
            int voltage = batteryIntent.getIntExtra("voltage", -1);

            int temperatureInt = batteryIntent.getIntExtra("temperature", -1);
            float temperature;
            int temperatureUnit = AppUtils.getTemperatureUnit(context);
            // A missing extra gives -1. Any value of zero or below is treated as unknown and
            // stored as -1.
            if (temperatureInt <= 0) {
                temperature = -1f;
            } else {
                // Unit: 10 * Celsius.
                float t = (float) temperatureInt;
                // A raw value of 305 gives 30.5 in Celsius or 30.5 × 1.8 + 32 = 86.9 in
                // Fahrenheit. Every unit value other than 1 takes the Fahrenheit branch.
                if (temperatureUnit == 1) {
                    // Unit: Celsius.
                    temperature = t / 10;
                } else {
                    // Unit: Fahrenheit.
                    temperature = t / 10 * 1.8F + 32;
                }
            }

            final BatteryReading reading = new BatteryReading(currentNow, temperature, voltage);
            // Hands the reading to the monitor's handler thread, wrapped together with this task
            // and the code 5.
            monitor.handler.post(new DispatchRunnable(5, this, reading));

            SharedPreferences sp = context.getSharedPreferences("battery_info", Context.MODE_PRIVATE);
            if (sp != null) {
                // The unconverted current, voltage and temperature are logged, and only when the
                // "log_monitor_info" flag in the "battery_info" preferences is true.
                boolean shouldLog = sp.getBoolean("log_monitor_info", false);
                if (shouldLog) {
                    BatteryStatsMonitor.LOG.info("currentNow = " + CURRENT_FLAG);
                    BatteryStatsMonitor.LOG.info("voltage = " + voltage);
                    BatteryStatsMonitor.LOG.info("temperature = " + temperatureInt);
                }
            }

            bus.EventDispatcher.getInstance().post(new BatteryEvent(reading));
        } catch (Exception e) {
            // The exception is reported wrapped in a RuntimeException and not rethrown. An
            // exception escaping a TimerTask would end the Timer's thread and stop all further
            // sampling.
            CrashReporter.getInstance().report(new RuntimeException("mBatteryInfoTimer: " + e));
        }
    }
}
