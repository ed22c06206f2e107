package lib.app.core.notification.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's notification bookkeeping: records when a reminder notification of a type was shown
 * ("notification_reminder" preferences: last_remind_time and last_shown_time_&lt;type&gt;), so the
 * reminder interval also counts notifications sent outside the reminder manager, and when a feature
 * was last used (last_used_time_&lt;type&gt;).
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

    public void markNotificationShown(int type) {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.edit().putLong("last_remind_time", now).putLong("last_shown_time_" + type, now).apply();
        }
    }

    /** Records that the user just used feature type (so its reminder can wait). */
    public void markFeatureUsed(int type) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.edit().putLong("last_used_time_" + type, System.currentTimeMillis()).apply();
        }
    }

    public long getLastUsedTime(int type) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs == null ? -1L : prefs.getLong("last_used_time_" + type, -1L);
    }

    public long getLastShownTime(int type) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs == null ? -1L : prefs.getLong("last_shown_time_" + type, -1L);
    }
}
