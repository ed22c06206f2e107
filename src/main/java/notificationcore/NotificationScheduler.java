package notificationcore;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import app.deeplink.ReminderManager;
import logging.Logger2;

/**
 * The notification cleaner's switch and start-up: whether cleaning is on ("notification_clean_enabled"
 * in the "notification_clean" preferences, off by default), turning it on, reconnecting the app's
 * notification listener, and sending the due reminder on request.
 */
public final class NotificationScheduler {
    public static final Logger2 logger = Logger2.create(NotificationScheduler.class);
    public static final String PREFS_NAME = "notification_clean";
    public static final String KEY_ENABLED = "notification_clean_enabled";
    /** The app's notification listener service. */
    public static final String LISTENER_SERVICE = "com.alsato.security.main.service.AppNotificationListenerService";

    private static volatile NotificationScheduler instance;

    public final Context context;

    private NotificationScheduler(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static NotificationScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationScheduler.class) {
                if (instance == null) {
                    instance = new NotificationScheduler(context);
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs != null && prefs.getBoolean(KEY_ENABLED, false);
    }

    /** Turns cleaning on and starts listening. */
    public void enable() {
        setEnabled(true);
        start();
    }

    public void disable() {
        setEnabled(false);
    }

    public void setEnabled(boolean enabled) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_ENABLED, enabled).apply();
        }
    }

    /** Asks the system to (re)connect the app's notification listener (API 24+). */
    public void start() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        try {
            NotificationListenerService.requestRebind(new ComponentName(context, LISTENER_SERVICE));
        } catch (RuntimeException e) {
            logger.error("Fail to rebind the notification listener", e);
        }
    }

    /** Sends the reminder notification that is due, if any. */
    public void trySendNotification() {
        ReminderManager.getInstance(context).remindIfNeeded();
    }
}
