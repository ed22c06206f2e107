package lib.common.core.tracker.handler;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import lib.app.core.common.TrackHelper;

/**
 * Counts the events its filter lets through, per event name, in the "th_event_counts" preferences.
 */
public class FilteredTrackHandler implements TrackHandler {
    public final TrackHelper.EventFilter filter;
    public Context context;

    public FilteredTrackHandler(TrackHelper.EventFilter filter) {
        this.filter = filter;
    }

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void sendEvent(String eventName, Map<String, String> params) {
        if (context == null || !filter.accept(eventName)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("th_event_counts", Context.MODE_PRIVATE);
        prefs.edit().putInt(eventName, prefs.getInt(eventName, 0) + 1).apply();
    }

    @Override
    public void setUserProperty(String name, String value) {
    }
}
