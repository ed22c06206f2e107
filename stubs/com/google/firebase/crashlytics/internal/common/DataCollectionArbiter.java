// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not used: its
// reports need Google's servers). The decider whether crash data may be collected, with the
// fields the app sets directly.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

/**
 * Fields as the app reads them: a the Crashlytics preferences, b the app, c the task lock,
 * d the task that completes once collection is allowed, e whether d was completed, f whether the
 * manifest decided, g the explicit setting (null when unset).
 */
public class DataCollectionArbiter {
    public static final String PREFS_NAME = "com.google.firebase.crashlytics";
    public static final String FIREBASE_CRASHLYTICS_COLLECTION_ENABLED = "firebase_crashlytics_collection_enabled";

    public final SharedPreferences a;
    public final FirebaseApp b;
    public final Object c = new Object();
    public TaskCompletionSource<Void> d = new TaskCompletionSource<>();
    public boolean e;
    public boolean f;
    public Boolean g;

    public DataCollectionArbiter(FirebaseApp app) {
        this.b = app;
        this.a = app.a.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.g = a(app.a);
        synchronized (c) {
            if (b()) {
                d.trySetResult(null);
                e = true;
            }
        }
    }

    /** The stored setting, or null when none was stored. */
    public Boolean a(Context context) {
        if (a.contains(FIREBASE_CRASHLYTICS_COLLECTION_ENABLED)) {
            f = false;
            return a.getBoolean(FIREBASE_CRASHLYTICS_COLLECTION_ENABLED, true);
        }
        return null;
    }

    /** Whether automatic collection is on: the explicit setting, else the app's default. */
    public synchronized boolean b() {
        return g != null ? g : b.h();
    }
}
