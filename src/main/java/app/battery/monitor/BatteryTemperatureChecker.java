/*
 * Timer task that converts the battery intent's temperature into the user's chosen unit. It posts
 * an event on the event bus only when the result is positive.
 */
package app.battery.monitor;

import android.content.Intent;

import app.utils.AppUtils;

import java.util.TimerTask;

import device.CollectionUtils2;

/**
 * Battery temperature monitor, sends an event when a battery temperature is available.
 */

public final class BatteryTemperatureChecker extends TimerTask {
    public final BatteryStatsMonitor monitor;

    public BatteryTemperatureChecker(BatteryStatsMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        float temperature;
        BatteryStatsMonitor monitor = this.monitor;
        // A unit value of 1 means Celsius. Any other value means Fahrenheit, so 250 tenths of a
        // degree gives 25.0 or 77.0.
        int temperatureUnit = AppUtils.getTemperatureUnit(this.monitor.context);
        Intent batteryIntent = monitor.getBatteryIntent();

        if (batteryIntent != null) {
            int temperatureInt = batteryIntent.getIntExtra("temperature", -1);

            if (temperatureInt > 0) {
                // Unit: 10 * Celsius.
                float t = (float) temperatureInt;
                if (temperatureUnit == 1) {
                    // Unit: Celsius.
                    temperature = t / 10;
                } else {
                    // Unit: Fahrenheit.
                    temperature = t / 10 * 1.8F + 32;
                }
            } else {
                temperature = -1;
            }
        } else {
            temperature = -1;
        }

        // A missing intent or a non-positive reading leaves -1 and posts nothing. The event is
        // built with no arguments, so subscribers learn only that a valid temperature exists, not
        // its value.
        if (temperature > 0) {
            bus.EventDispatcher.getInstance().post(new CollectionUtils2());
        }
    }
}
