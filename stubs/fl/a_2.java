// Stand-in for Firebase Performance's transport of metrics to its backend, under the name the app's merged dispatcher classes use; only the
// members they call.
package fl;

import gf.g_2;
import nk.b;

/** Sends metrics through the transport factory under the log source name; d is the default log source. */
public class a_2 {
    public static final Object d = "FIREPERF";

    public final b<g_2> transportProvider;
    public final String logSource;

    public a_2(b<g_2> transportProvider, String logSource) {
        this.transportProvider = transportProvider;
        this.logSource = logSource;
    }
}
