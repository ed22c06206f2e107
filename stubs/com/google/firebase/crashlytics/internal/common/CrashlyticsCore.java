// Stand-in for Firebase Crashlytics (not used: reports need Google's servers): the core that keeps
// the recorded errors, logs and keys in memory only.
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Holds the arbiter (field b) and what the app records; nothing leaves the device. */
public class CrashlyticsCore {
    public final FirebaseApp a;
    public final DataCollectionArbiter b;
    public final List<Throwable> recordedExceptions = new ArrayList<>();
    public final List<String> logs = new ArrayList<>();
    public final Map<String, String> customKeys = new LinkedHashMap<>();
    public String userId;

    public CrashlyticsCore(FirebaseApp app) {
        this.a = app;
        this.b = new DataCollectionArbiter(app);
    }

    public synchronized void logException(Throwable throwable) {
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.");
            return;
        }
        recordedExceptions.add(throwable);
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }
}
