package contextcache;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A process-wide store of values bound to the application context. {@link #networkTrafficInfo} is
 * the latest traffic sample of the network monitor (null until the first one).
 */
public class ContextBoundCache {
    @SuppressLint("StaticFieldLeak")
    public static volatile ContextBoundCache instance;

    public final Context context;
    public final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();
    public volatile traffic.NetworkTrafficInfo networkTrafficInfo;

    public ContextBoundCache(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
