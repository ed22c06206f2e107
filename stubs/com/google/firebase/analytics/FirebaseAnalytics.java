// Stand-in for Firebase Analytics (play-services-measurement, not used: analytics need Google's
// servers). Events and user properties stay in memory; the app instance id is a local random id
// kept in preferences.
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Analytics of the app: logEvent and setUserProperty record locally; a() gives the instance id. */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Context context;
    public final List<String> loggedEvents = new ArrayList<>();
    public final Map<String, String> userProperties = new LinkedHashMap<>();
    public boolean collectionEnabled = true;

    public FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new FirebaseAnalytics(appContext);
        }
        return instance;
    }

    /** The app instance id (the SDK's getAppInstanceId): made once and kept in preferences. */
    public Task<String> a() {
        SharedPreferences prefs = context.getSharedPreferences("firebase_analytics_local", Context.MODE_PRIVATE);
        String id = prefs.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_instance_id", id).apply();
        }
        return Tasks.forResult(id);
    }

    public Task<String> getAppInstanceId() {
        return a();
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            loggedEvents.add(name);
        }
    }

    public synchronized void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }
}
