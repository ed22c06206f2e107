package system;

import java.lang.reflect.Method;

/** Reads Android system properties (ro.build.version.emui ...); an unknown property reads as "". */
public class SystemPropertyUtils {

    public static String get(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            if (value != null) {
                return value.toString();
            }
        } catch (Throwable ignored) {
        }
        return "";
    }
}
