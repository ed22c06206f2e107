// Stand-in for Firebase Crashlytics' blocking analytics event logger, under the name the app's merged dispatcher classes use; only the
// members they call.
package events;

import android.os.Bundle;
import java.util.concurrent.TimeUnit;

/** Logs an event through its delegate. */
public class BlockingEventLogger {
    public final AnalyticsEventLogger delegate;
    public final TimeUnit timeUnit;

    public BlockingEventLogger(AnalyticsEventLogger delegate, TimeUnit timeUnit) {
        this.delegate = delegate;
        this.timeUnit = timeUnit;
    }

    public void logEvent(String name, Bundle params) {
        delegate.logEvent(name, params);
    }
}
