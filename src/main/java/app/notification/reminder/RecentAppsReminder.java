/*
 * Recent-apps reminder that overrides neither getRemindInterval nor isRemindAllowed, so only the
 * base gate decides when it fires: at least one launch and the config-driven interval. Its last
 * reminder time lives under "last_remind_recent_apps" in the "notification_reminder" preferences.
 */
package app.notification.reminder;

import notification.NotificationContent;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsato.security.antivirus.R;

public final class RecentAppsReminder extends ReminderBase {
    public RecentAppsReminder(Context context) {
        super(context, 22);
    }

    @Override
    public long getLastRemindTime() {
        SharedPreferences sp = appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // A missing key gives 0, so the first reminder passes the interval check.
        return sp == null ? 0 : sp.getLong("last_remind_recent_apps", 0);
    }

    @Override
    public int getReminderId() {
        return/*230408*/230408;
    }

    @Override
    public NotificationContent createNotification() {
        Context context = appContext;
        String title = context.getString(R.string.notification_check_manage_recent_apps_title);

        // The description is an empty string, so only the title carries text.
        NotificationContent content = new NotificationContent(title, "");
        content.actionText = context.getString(R.string.view);
        content.iconResId = R.drawable.keep_ic_notification_recent_apps;
        content.smallIconResId = R.drawable.keep_ic_notification_recent_apps_small;
        content.feature = "recent_apps";
        return content;
    }

    @Override
    public void setLastRemindTime(long lastRemindTime) {
        SharedPreferences sp = appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor != null) {
            editor.putLong("last_remind_recent_apps", lastRemindTime);
            editor.apply();
        }
    }
}
