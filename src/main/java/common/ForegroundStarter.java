package common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts services in the foreground and tells the caller once a service has started: each start
 * intent carries a "fgs:start_token" extra whose callback is kept in startTokens until then.
 */
public class ForegroundStarter {
    public static final Logger logger = new Logger("ForegroundStarter");
    private static volatile ForegroundStarter instance;

    public final Context context;
    public final Map<String, StartRequest.Callback> startTokens = new HashMap<>();

    public ForegroundStarter(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ForegroundStarter getInstance(Context context) {
        if (instance == null) {
            synchronized (ForegroundStarter.class) {
                if (instance == null) {
                    instance = new ForegroundStarter(context);
                }
            }
        }
        return instance;
    }

    /** One start request. */
    public static class StartRequest {
        public interface Callback {
            void onStarted();
        }
    }
}
