package lib.common.core.tracker.handler;

import android.content.Context;

import java.util.Map;

import analytics.Analytics;

/**
 * Sends every event to the app's {@link Analytics} and keeps the user properties in the
 * "th_user_properties" preferences.
 */
public class DefaultTrackHandler implements TrackHandler {
    public Context context;

    public DefaultTrackHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void sendEvent(String eventName, Map<String, String> params) {
        Analytics.getInstance().sendEvent(eventName, params);
    }

    @Override
    public void setUserProperty(String name, String value) {
        context.getSharedPreferences("th_user_properties", Context.MODE_PRIVATE).edit().putString(name, value).apply();
    }
}
