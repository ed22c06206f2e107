// Stand-in for Firebase Crashlytics' analytics event logger, under the name the app's merged dispatcher classes use; only the
// members they call.
package events;

import android.os.Bundle;
import analytics.AnalyticsConnector;

/** Logs Crashlytics events through the analytics connector (here they are only kept as the last event). */
public class AnalyticsEventLogger {
    public final AnalyticsConnector connector;
    public String lastEvent;
    public Bundle lastParams;

    public AnalyticsEventLogger(AnalyticsConnector connector) {
        this.connector = connector;
    }

    public void logEvent(String name, Bundle params) {
        lastEvent = name;
        lastParams = params;
    }
}
