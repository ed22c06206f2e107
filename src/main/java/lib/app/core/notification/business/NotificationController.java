package lib.app.core.notification.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's notification bookkeeping ("notification_reminder" preferences): when a feature was last
 * used (last_used_time_&lt;type&gt;).
 */
public final class NotificationController {
    public static final String PREFS_NAME = "notification_reminder";
    @SuppressLint("StaticFieldLeak")
    private static volatile NotificationController instance;

    public final Context context;

    private NotificationController(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static NotificationController getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationController.class) {
                if (instance == null) {
                    instance = new NotificationController(context);
                }
            }
        }
        return instance;
    }

    /** Records that the user just used feature type (so its reminder can wait). */
    public void markFeatureUsed(int type) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.edit().putLong("last_used_time_" + type, System.currentTimeMillis()).apply();
        }
    }
}
