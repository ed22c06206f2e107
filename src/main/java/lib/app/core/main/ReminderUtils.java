package lib.app.core.main;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether reminders (notifications that bring the user back to a feature) can and may be shown.
 */
public final class ReminderUtils {
    private ReminderUtils() {
    }

    /** Reminders need notification channels' predecessor API only: every supported release has it. */
    public static boolean isReminderSupported() {
        return true;
    }

    /** The user allows this app's notifications. */
    public static boolean isReminderAllowed(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
