// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not used: reports
// need Google's servers). Records stay in memory; nothing is sent anywhere.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

/** Crashlytics of the default app; field a is its core. */
public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    public final CrashlyticsCore a;

    public FirebaseCrashlytics(CrashlyticsCore core) {
        this.a = core;
    }

    /** The instance of the default FirebaseApp, which must be initialized. */
    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics(new CrashlyticsCore(FirebaseApp.getInstance()));
        }
        return instance;
    }

    public void recordException(Throwable throwable) {
        a.logException(throwable);
    }

    public void log(String message) {
        a.log(message);
    }

    public void setCustomKey(String key, String value) {
        a.setCustomKey(key, value);
    }

    public void setCustomKey(String key, boolean value) {
        a.setCustomKey(key, Boolean.toString(value));
    }

    public void setCustomKey(String key, int value) {
        a.setCustomKey(key, Integer.toString(value));
    }

    public void setCustomKey(String key, long value) {
        a.setCustomKey(key, Long.toString(value));
    }
}
