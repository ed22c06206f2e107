// Stand-in for the Adtiny ads SDK (com.adtiny.core): follows the app's activities for the ads manager.
package com.adtiny.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered as the app's activity lifecycle callbacks: it keeps the resumed activity in
 * {@link #heldActivity}, feeds {@link AdsAppStateController} and tells {@link #callback}.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks, AdsAppStateController.Callback {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    /** The activity last resumed, or null once it was destroyed. */
    public Activity heldActivity;
    /** Told about every resumed activity; may be null. */
    public Callback callback;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AdsAppStateController.getInstance().onActivityStarted();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        heldActivity = activity;
        if (callback != null) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AdsAppStateController.getInstance().onActivityStopped();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (heldActivity == activity) {
            heldActivity = null;
        }
    }

    @Override
    public void onAppGoForeground() {
    }

    @Override
    public void onAppGoBackground() {
    }

    /** Hears every resumed activity. */
    public interface Callback {
        void onActivityResumed(Activity activity);
    }
}
