package com.welvelix.common.track;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;

/**
 * The screens' event tracker: each event goes to the app's {@link Analytics} (logged).
 * Nothing leaves the device from here.
 */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    /** Event parameters; {@link #ofValue(String)} is the one-value form ("value" -> value). */
    public static class EventParams extends HashMap<String, Object> {
        public static EventParams ofValue(String value) {
            EventParams params = new EventParams();
            params.put("value", value);
            return params;
        }

        public EventParams add(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String eventName, Map<String, ?> params) {
        Analytics.getInstance().sendEvent(eventName, params);
    }
}
