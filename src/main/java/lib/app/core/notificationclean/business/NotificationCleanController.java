package lib.app.core.notificationclean.business;

import android.content.Context;

/** The notification cleaner's switch: "notification_clean_enabled" in the "notification_clean" preferences, off by default. */
public class NotificationCleanController {
    public final Context context;

    public NotificationCleanController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isTelsaRaEnabled() {
        return context.getSharedPreferences("notification_clean", Context.MODE_PRIVATE).getBoolean("notification_clean_enabled", false);
    }
}
