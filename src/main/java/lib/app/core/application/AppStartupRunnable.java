package lib.app.core.application;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;

import com.alsato.security.main.service.AppNotificationListenerService;

import common.Logger;

/**
 * Start-up job for the notification cleaner: when the user has granted notification access, asks
 * the system to bind the app's notification listener again (it is not rebound by itself after the
 * app was stopped), so cleaning resumes.
 */
public class AppStartupRunnable implements Runnable {
    public static final Logger logger = new Logger("AppStartupRunnable");

    public final Context context;

    public AppStartupRunnable(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void run() {
        ComponentName listener = new ComponentName(context, AppNotificationListenerService.class);
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (enabled == null || !enabled.contains(listener.flattenToString())) {
            logger.debug("Notification access not granted, nothing to rebind");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationListenerService.requestRebind(listener);
            logger.debug("Requested notification listener rebind");
        }
    }
}
