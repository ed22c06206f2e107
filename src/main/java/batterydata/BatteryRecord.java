package batterydata;

/**
 * The battery level (percent) at a moment (elapsed realtime, ms), kept to work out charge and
 * drain speeds.
 */
public final class BatteryRecord {
    public int level;
    public long timestamp;
}
