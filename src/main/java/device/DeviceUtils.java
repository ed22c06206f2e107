package device;

import system.SystemPropertyUtils;

/**
 * Device facts read from the system.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** A system property (for example "ro.miui.ui.version.name"), or "" when it is not set. */
    public static String getSystemProperty(String key) {
        return SystemPropertyUtils.get(key);
    }
}
