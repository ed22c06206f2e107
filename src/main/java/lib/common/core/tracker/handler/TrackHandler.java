package lib.common.core.tracker.handler;

import android.content.Context;

import java.util.Map;

/** One destination of the events and user properties sent through EasyTracker. */
public interface TrackHandler {
    void init(Context context);

    void sendEvent(String eventName, Map<String, String> params);

    void setUserProperty(String name, String value);
}
