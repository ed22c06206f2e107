package analytics;

import java.util.Map;

/** The rating dialog's event sender: events go to the app's {@link Analytics}. */
public class AnalyticsManager {
    private static final AnalyticsManager instance = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public void sendEvent(String eventName, Map<String, ?> params) {
        Analytics.getInstance().sendEvent(eventName, params);
    }
}
