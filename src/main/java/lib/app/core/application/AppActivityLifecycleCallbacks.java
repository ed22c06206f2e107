package lib.app.core.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.lifecycle.AdjustLifecycleCallbacks;
import lib.app.core.common.packagemonitor.AppStateListenerRegistry;

/**
 * The app's activity lifecycle hooks: pauses and resumes go to Adjust's session tracking, and the
 * count of started activities tells the {@link AppStateListenerRegistry} when the app comes to the
 * foreground (first activity started) or goes to the background (last one stopped).
 */
public class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Context context;
    public final AdjustLifecycleCallbacks adjustCallbacks = new AdjustLifecycleCallbacks();
    public int startedCount;

    public AppActivityLifecycleCallbacks(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            AppStateListenerRegistry.getInstance(context).notifyForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        adjustCallbacks.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        adjustCallbacks.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
            if (startedCount == 0) {
                AppStateListenerRegistry.getInstance(context).notifyBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
