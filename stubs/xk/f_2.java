// Stand-in for Firebase Performance's log source name flag, under the name the app's merged dispatcher classes use; only the
// members they call.
package xk;

import java.util.HashMap;
import java.util.Map;

/** The configuration flag of the log source name: a the shared flag, b the known log sources by remote value. */
public class f_2 {
    public static f_2 a;
    public static final Map<Long, String> b = new HashMap<>();

    static {
        b.put(461L, "FIREPERF_AUTOPUSH");
        b.put(462L, "FIREPERF");
        b.put(675L, "FIREPERF_INTERNAL_LOW");
        b.put(676L, "FIREPERF_INTERNAL_HIGH");
    }
}
