package device;

import android.hardware.Sensor;

import java.util.List;

/**
 * Sensor lookups for the device status screen.
 */
public final class SensorUtils {
    /** Reserved flag bits for sensor queries; no flags are set. */
    public static final int flags = 0;

    private SensorUtils() {
    }

    public static boolean hasSensor(int type, List<Sensor> sensors) {
        if (sensors == null) {
            return false;
        }
        for (Sensor sensor : sensors) {
            if (sensor != null && sensor.getType() == type) {
                return true;
            }
        }
        return false;
    }
}
