package base.common.core.tracking;

import java.util.Map;

import analytics.Analytics;

/** Sends events to the app's {@link Analytics}. */
public class AnalyticsTracker {
    private static final AnalyticsTracker instance = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public void logEvent(String eventName, Map<String, ?> params) {
        Analytics.getInstance().logEvent(eventName, params);
    }
}
