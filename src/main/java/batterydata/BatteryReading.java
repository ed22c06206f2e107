package batterydata;

/**
 * One sample of the battery: current (mA, negative while discharging on most devices),
 * temperature (in the user's unit, -1 when unknown) and voltage (mV, -1 when unknown).
 */
public final class BatteryReading {
    public final float current;
    public final float temperature;
    public final int voltage;
    public final long time;

    public BatteryReading(float current, float temperature, int voltage) {
        this.current = current;
        this.temperature = temperature;
        this.voltage = voltage;
        this.time = System.currentTimeMillis();
    }
}
