package base.common.core.helper;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the last started screen (weakly), for code that needs the screen in front.
 */
public final class ActivityHelper {
    private static WeakReference<Activity> lastStarted = new WeakReference<>(null);

    private ActivityHelper() {
    }

    public static void onActivityStart(Activity activity) {
        lastStarted = new WeakReference<>(activity);
    }

    public static Activity getLastStartedActivity() {
        return lastStarted.get();
    }
}
