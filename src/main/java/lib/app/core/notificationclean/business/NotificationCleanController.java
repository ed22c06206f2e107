package lib.app.core.notificationclean.business;

import android.content.Context;

import notificationcore.NotificationScheduler;

/** The notification cleaner's switch (kept by {@link NotificationScheduler}). */
public class NotificationCleanController {
    public final Context context;

    public NotificationCleanController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isTelsaRaEnabled() {
        return NotificationScheduler.getInstance(context).isEnabled();
    }
}
