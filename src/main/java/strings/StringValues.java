package strings;

import java.util.Collections;
import java.util.Map;

/**
 * The app's table of hidden string values, looked up by key. The table's content is not part of
 * this build (its values are not decoded or written out here), so it is empty and every lookup
 * gives the caller's default.
 */
public final class StringValues {
    /** The key of the app lock's key value. */
    public static final String KEY = "app_lock_key";

    private static final Map<String, String> VALUES = Collections.emptyMap();

    private StringValues() {
    }

    public static String get(String key, String defaultValue) {
        String value = VALUES.get(key);
        return value != null ? value : defaultValue;
    }
}
