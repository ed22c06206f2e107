// Stand-in for the Adjust SDK (com.adjust.sdk, not served by Maven Central). Attribution needs
// Adjust's servers, so this stand-in sends nothing anywhere: it keeps the session state and the
// tracked ad revenue in memory only.
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static entry point of Adjust. onCreate starts the (local) instance; onResume/onPause follow the
 * foreground state; trackAdRevenue records the revenue event locally while started.
 */
public final class Adjust {
    private static final String TAG = "Adjust";

    public static AdjustConfig config;
    public static boolean started;
    public static boolean inForeground;
    public static final Map<String, String> sessionCallbackParameters = new LinkedHashMap<>();
    public static final List<AdjustAdRevenue> trackedAdRevenues = new ArrayList<>();

    private Adjust() {
    }

    /** Starts Adjust once with a valid config; a second call or an invalid config is logged only. */
    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        if (adjustConfig == null || !adjustConfig.isValid()) {
            Log.e(TAG, "AdjustConfig not initialized correctly");
            return;
        }
        if (started) {
            Log.e(TAG, "Adjust already initialized");
            return;
        }
        config = adjustConfig;
        started = true;
    }

    public static synchronized void addSessionCallbackParameter(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        sessionCallbackParameters.put(key, value);
    }

    public static synchronized void onResume() {
        inForeground = true;
    }

    public static synchronized void onPause() {
        inForeground = false;
    }

    /** Keeps the event while Adjust is started; before onCreate the event is dropped, as in the SDK. */
    public static synchronized void trackAdRevenue(AdjustAdRevenue adRevenue) {
        if (!started || adRevenue == null) {
            return;
        }
        trackedAdRevenues.add(adRevenue);
        if (config.logLevel.androidLogLevel <= Log.DEBUG) {
            Log.d(TAG, "Ad revenue from " + adRevenue.source + ": " + adRevenue.revenue + " " + adRevenue.currency);
        }
    }
}
