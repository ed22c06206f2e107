// Stand-in for Firebase Performance's configuration resolver, under the name the app's merged dispatcher classes use; only the
// members they call.
package xk;

import gl.e_2;
import java.util.HashMap;
import java.util.Map;

/**
 * Resolves performance settings: a the remote values, c the device cache. There is no Remote Config
 * backend here, so the remote values are empty and the defaults apply.
 */
public class a_2 {
    private static a_2 instance;

    public final RemoteValues a = new RemoteValues();
    public final DeviceCache c = new DeviceCache();

    public static synchronized a_2 e() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** The stored value of the log source flag, if any. */
    public e_2<String> d(f_2 flag) {
        return new e_2<>(c.values.get("com.google.firebase.perf.LogSourceName"));
    }

    /** Values fetched from Remote Config (none). */
    public static final class RemoteValues {
        public final Map<String, Long> values = new HashMap<>();

        public Long getRemoteConfigValueOrDefault(String key, long defaultValue) {
            Long value = values.get(key);
            return value != null ? value : defaultValue;
        }
    }

    /** Settings kept on the device. */
    public static final class DeviceCache {
        public final Map<String, String> values = new HashMap<>();

        public boolean e(String key, String value) {
            values.put(key, value);
            return true;
        }
    }
}
