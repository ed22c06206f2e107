package analytics;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

/**
 * The app's event tracker: every event (a name and optional parameters) is logged. No event
 * leaves the device from here.
 */
public class Analytics {
    public static final Logger2 LOG = Logger2.create(Analytics.class);

    /** Event parameters; {@link #of(String)} makes the one-value form ("value" -> value). */
    public static final class Params extends HashMap<String, Object> {
        public static Params of(String value) {
            Params params = new Params();
            params.put("value", value);
            return params;
        }
    }

    private static volatile Analytics instance;

    public static Analytics getInstance() {
        if (instance == null) {
            synchronized (Analytics.class) {
                if (instance == null) {
                    instance = new Analytics();
                }
            }
        }
        return instance;
    }

    public void sendEvent(String eventName, Map<String, ?> params) {
        if (eventName == null || eventName.isEmpty()) {
            LOG.warn("Event name is empty, ignore");
            return;
        }
        LOG.debug("==> sendEvent " + eventName + (params == null || params.isEmpty() ? "" : " " + params));
    }

    public void logEvent(String eventName, Map<String, ?> params) {
        sendEvent(eventName, params);
    }

    public void trackEvent(String eventName) {
        sendEvent(eventName, null);
    }
}
