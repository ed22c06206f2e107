package analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger2;

/**
 * The app's event tracker. Every event (a name and optional parameters) is logged, kept in a short
 * in-memory history and handed to each registered {@link EventHandler} (an analytics back end or a
 * test). No event leaves the device from here.
 */
public class Analytics {
    public static final Logger2 LOG = Logger2.create(Analytics.class);
    /** How many recent events are kept. */
    public static final int MAX_RECENT_EVENTS = 200;

    /** Receives each event sent through {@link Analytics}. */
    public interface EventHandler {
        void onEvent(String eventName, Map<String, ?> params);
    }

    /** One recorded event. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> params;
        public final long time;

        public Event(String name, Map<String, ?> params, long time) {
            this.name = name;
            this.params = params == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<String, Object>(params));
            this.time = time;
        }
    }

    /** Event parameters; {@link #of(String)} makes the one-value form ("value" -> value). */
    public static final class Params extends HashMap<String, Object> {
        public static Params of(String value) {
            return new Params().add("value", value);
        }

        public static Params of(String key, Object value) {
            return new Params().add(key, value);
        }

        public Params add(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    private static volatile Analytics instance;

    public final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private final LinkedList<Event> recentEvents = new LinkedList<>();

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

    public void addHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public void sendEvent(String eventName, Map<String, ?> params) {
        if (eventName == null || eventName.isEmpty()) {
            LOG.warn("Event name is empty, ignore");
            return;
        }
        Event event = new Event(eventName, params, System.currentTimeMillis());
        synchronized (recentEvents) {
            recentEvents.addLast(event);
            while (recentEvents.size() > MAX_RECENT_EVENTS) {
                recentEvents.removeFirst();
            }
        }
        LOG.debug("==> sendEvent " + eventName + (event.params.isEmpty() ? "" : " " + event.params));
        for (EventHandler handler : handlers) {
            try {
                handler.onEvent(eventName, event.params);
            } catch (RuntimeException e) {
                LOG.error("Event handler failed for " + eventName, e);
            }
        }
    }

    public void logEvent(String eventName, Map<String, ?> params) {
        sendEvent(eventName, params);
    }

    public void trackEvent(String eventName) {
        sendEvent(eventName, null);
    }

    /** The recent events, oldest first. */
    public List<Event> getRecentEvents() {
        synchronized (recentEvents) {
            return new ArrayList<>(recentEvents);
        }
    }
}
