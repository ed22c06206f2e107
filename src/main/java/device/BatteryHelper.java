/*
 * Takes one snapshot of the battery from the last sticky ACTION_BATTERY_CHANGED broadcast. It
 * turns the health and status codes into localized strings and fills a BatteryInfo of public
 * fields. Design capacity comes from the hidden PowerProfile class through reflection, and the
 * reported level is scaled into that capacity. Nothing is kept between calls.
 */
package device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.alsato.security.antivirus.R;

import receiver.BatteryReceiver;

import logging.Logger2;

/*
 * Reads the current state of the device battery
 */
public final class BatteryHelper {

    static {
        Logger2.forClass(BatteryHelper.class);
    }

    /**
     * Returns null when no battery broadcast is available.
     */
    public static BatteryInfo getBatteryInfo(Context context) {
        // Receivers are registered on the application context.
        Context appContext = context.getApplicationContext();
        BatteryInfo ret = new BatteryInfo();

        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        BatteryReceiver batteryReceiver = new BatteryReceiver();
        // Reads the sticky battery broadcast
        Intent batteryStatus = appContext.registerReceiver(batteryReceiver, ifilter);
        // Only the returned sticky intent is needed, so the receiver is removed at once.
        appContext.unregisterReceiver(batteryReceiver);
        if (batteryStatus == null)
            return null;

        // Each missing extra reads as -1.
        final int health    = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
        final int status    = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        final int level     = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        final int scale     = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Health codes not listed leave health null.
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                ret.health = context.getString(R.string.cold);
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                ret.health = context.getString(R.string.overheat);
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                ret.health = context.getString(R.string.dead);
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                ret.health = context.getString(R.string.good);
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                ret.health = context.getString(R.string.over_voltage);
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                ret.health = context.getString(R.string.unknown);
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                ret.health = context.getString(R.string.unspecified);
                break;
        }

        // Capacity stays 0 when the PowerProfile class, constructor or method cannot be reached;
        // the exception is only printed.
        double batteryCapacity = 0;
        try {
            Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
            Object powerProfile = powerProfileClass.getConstructor(Context.class).newInstance(context);
            batteryCapacity = (double)
                    Class.forName("com.android.internal.os.PowerProfile").getMethod("getBatteryCapacity")
                    .invoke(powerProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ret.capacity = (int) batteryCapacity;
        // Charge left in capacity units. Level 50, scale 100, capacity 3000: 50 * 100 / 100 = 50,
        // then 50 * 3000 / 100 = 1500. A capacity of 0 makes this 0.
        ret.level = (level * 100) / scale * ret.capacity / 100;
        ret.voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
        ret.temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        // The extra is in tenths of a degree Celsius, so 315 becomes 31. A missing value stays -1.
        if (ret.temperature >= 0)
            ret.temperature = ret.temperature / 10;
        // May be null when the broadcast has no technology extra.
        ret.technology = batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

        // Status codes not listed leave chargingStatus null.
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                ret.chargingStatus = context.getString(R.string.charging);
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                ret.chargingStatus = context.getString(R.string.discharging);
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                ret.chargingStatus = context.getString(R.string.full);
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                ret.chargingStatus = context.getString(R.string.not_charging);
                break;
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                ret.chargingStatus = context.getString(R.string.unknown);
                break;
        }

        // Plug state comes from status, not from the plugged extra. Charging or full counts as
        // charging, and every other status as not charging.
        if(status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL) {
            ret.plugState = context.getString(R.string.charging);
        } else {
            ret.plugState = context.getString(R.string.not_charging);
        }

        return ret;
    }

    /**
     * Battery information result
     */
    public static final class BatteryInfo {
        public int capacity;
        public String health;
        public int voltage;
        public int level;
        public int temperature;
        public String technology;
        public String plugState;
        public String chargingStatus;
    }
}
