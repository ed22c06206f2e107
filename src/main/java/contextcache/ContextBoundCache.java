package contextcache;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * A process-wide store bound to the application context. {@link #networkTrafficInfo} is the latest
 * traffic sample of the network monitor (null until the first one).
 */
public class ContextBoundCache {
    @SuppressLint("StaticFieldLeak")
    public static volatile ContextBoundCache instance;

    public final Context context;
    public volatile traffic.NetworkTrafficInfo networkTrafficInfo;

    public ContextBoundCache(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }
}
