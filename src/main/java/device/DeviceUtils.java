package device;

import java.lang.reflect.Method;

/**
 * Device facts read from the system.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * A system property (for example "ro.miui.ui.version.name"), or "" when it is not set or
     * cannot be read.
     */
    public static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            return "";
        }
    }
}
