// Stand-in for Firebase Performance's rate (events per time unit), under the name the app's merged dispatcher classes use; only the
// members they call.
package gl;

import java.util.concurrent.TimeUnit;

/** A rate: tokens events per timeUnit, bursts up to capacity. */
public class g_2 {
    public final TimeUnit timeUnit;
    public final long tokens;
    public final long capacity;

    public g_2(TimeUnit timeUnit, long tokens, long capacity) {
        this.timeUnit = timeUnit;
        this.tokens = tokens;
        this.capacity = capacity;
    }
}
