package lib.common.core.tracker;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import common.Logger;
import lib.common.core.tracker.handler.TrackHandler;

/**
 * The app's event tracker: hands each event and user property to its handlers while it is
 * enabled (MainApplication installs the handlers at start).
 */
public class EasyTracker {
    public static final Logger logger = new Logger("EasyTracker");
    private static volatile EasyTracker instance;

    public Context context;
    public volatile boolean enabled;
    public final List<TrackHandler> initedHandlers = new CopyOnWriteArrayList<>();
    public final List<TrackHandler> eventHandlers = new CopyOnWriteArrayList<>();
    public final List<TrackHandler> userPropertyHandlers = new CopyOnWriteArrayList<>();

    public static EasyTracker getInstance() {
        if (instance == null) {
            synchronized (EasyTracker.class) {
                if (instance == null) {
                    instance = new EasyTracker();
                }
            }
        }
        return instance;
    }

    public void sendEvent(String eventName, Map<String, String> params) {
        if (!enabled) {
            return;
        }
        for (TrackHandler handler : eventHandlers) {
            handler.sendEvent(eventName, params);
        }
    }

    public void setUserProperty(String name, String value) {
        if (!enabled) {
            return;
        }
        for (TrackHandler handler : userPropertyHandlers) {
            handler.setUserProperty(name, value);
        }
    }
}
