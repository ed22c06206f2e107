// Stand-in for Firebase Performance Monitoring's remote config reader (firebase-perf, not used).
package com.google.firebase.perf.config;

import android.util.Log;

/**
 * Tracks the outcome of the last remote config fetch made for performance settings. a() and b()
 * are the success and failure callbacks of that fetch.
 */
public class RemoteConfigManager {
    public static final long FETCH_NEVER_HAPPENED_TIMESTAMP_MS = 0L;

    public volatile long firebaseRemoteConfigLastFetchTimestampMs = FETCH_NEVER_HAPPENED_TIMESTAMP_MS;
    public volatile Boolean lastActivated;

    /** The fetch and activation succeeded; activated tells whether new values were activated. */
    public static void a(RemoteConfigManager manager, Boolean activated) {
        manager.lastActivated = activated;
    }

    /** The fetch failed: the fetch time is cleared so that the next read tries again. */
    public static void b(RemoteConfigManager manager, Exception e) {
        Log.w("FirebasePerformance", "Call to Remote Config failed: " + e + ". This may cause a degraded experience with Firebase Performance. Please reach out to Firebase Support https://firebase.google.com/support/");
        manager.firebaseRemoteConfigLastFetchTimestampMs = FETCH_NEVER_HAPPENED_TIMESTAMP_MS;
    }
}
