package temperature;

import android.content.Context;

import logging.Logger2;

/**
 * Where the device temperature is read from: the first thermal zone file that gives a plausible
 * value (see UiUpdateRunnable); when none does, the battery temperature is used instead.
 */
public final class DeviceTemperatureHelper {
    public static final Logger2 logger = Logger2.create(DeviceTemperatureHelper.class);

    /** Candidate files holding a temperature in millidegrees Celsius. */
    public static final String[] thermalFiles = {
            "/sys/devices/virtual/thermal/thermal_zone0/temp",
            "/sys/class/thermal/thermal_zone0/temp",
            "/sys/class/thermal/thermal_zone1/temp",
            "/sys/devices/system/cpu/cpu0/cpufreq/cpu_temp",
            "/sys/devices/system/cpu/cpu0/cpufreq/FakeShmoo_cpu_temp",
            "/sys/class/i2c-adapter/i2c-4/4-004c/temperature",
            "/sys/devices/platform/tegra-i2c.3/i2c-4/4-004c/temperature",
            "/sys/devices/platform/omap/omap_temp_sensor.0/temperature",
            "/sys/devices/platform/tegra_tmon/temp1_input",
            "/sys/kernel/debug/tegra_thermal/temp_tj",
            "/sys/devices/platform/s5p-tmu/temperature",
            "/sys/class/hwmon/hwmon0/device/temp1_input",
            "/sys/devices/virtual/thermal/thermal_zone1/temp",
            "/sys/devices/platform/s5p-tmu/curr_temp",
    };

    public static volatile DeviceTemperatureHelper instance;
    /** The thermal file found to work, once one is found. */
    public static volatile String thermalFilePath;
    /** Set when no thermal file gives a value; the battery temperature is used from then on. */
    public static volatile boolean temperatureUnavailable;

    public final Context context;

    public DeviceTemperatureHelper(Context context) {
        Context app = context.getApplicationContext();
        this.context = app == null ? context : app;
    }
}
