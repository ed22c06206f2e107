// Stand-in for the Adtiny ads SDK (com.adtiny.core): tracks whether the app is in the foreground.
package com.adtiny.core;

import java.util.ArrayList;

/**
 * Knows whether the app is in the foreground and tells its callbacks when that changes. The
 * {@link ActivityTracker} feeds it; before any activity was seen the app counts as foreground.
 */
public final class AdsAppStateController {
    private static final AdsAppStateController INSTANCE = new AdsAppStateController();

    public final ArrayList<Callback> callbacks = new ArrayList<>();
    private int startedActivities = -1;

    public static AdsAppStateController getInstance() {
        return INSTANCE;
    }

    public static boolean isAppInForeground() {
        return INSTANCE.startedActivities != 0;
    }

    public static boolean isForeground() {
        return isAppInForeground();
    }

    /** Forgets the activities and callbacks of an earlier application (see AdHelper.getInstance). */
    final void reset() {
        callbacks.clear();
        startedActivities = -1;
    }

    final void onActivityStarted() {
        boolean wasBackground = startedActivities == 0;
        startedActivities = Math.max(startedActivities, 0) + 1;
        if (wasBackground) {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onAppGoForeground();
            }
        }
    }

    final void onActivityStopped() {
        if (startedActivities <= 0) {
            return;
        }
        startedActivities--;
        if (startedActivities == 0) {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onAppGoBackground();
            }
        }
    }

    /** Hears the app going to the foreground or the background. */
    public interface Callback {
        void onAppGoForeground();

        void onAppGoBackground();
    }
}
