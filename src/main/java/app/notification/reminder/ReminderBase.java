/*
 * Template for reminder notifications: subclasses store their last reminder time and supply an id
 * and content, while this class decides eligibility and shows the notification. Callers are
 * expected to check isRemindAllowed before remindIfNeeded, since remindIfNeeded does not recheck
 * it. A reminder time is recorded only after NotificationHelper reports success.
 */
package app.notification.reminder;

import app.deeplink.NotificationHelper;
import config.ConfigManager;
import notification.NotificationContent;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class ReminderBase {
    public final Context appContext;

    public ReminderBase(Context context, int type) {
        // The application context is kept so a reminder holds no Activity or Service context.
        appContext = context.getApplicationContext();
    }

    public abstract long getLastRemindTime();

    public long getRemindInterval() {
        ConfigManager cm = ConfigManager.getInstance();
        String value = cm.getKey("app", "NotificationRemindIntervalOfEachType");
        // The config lookup result is passed to getLong with a 24-hour default.
        return cm.getLong(value, 24 * 60 * 60 * 1000L);
    }

    public abstract int getReminderId();

    public abstract NotificationContent createNotification();

    public boolean remindIfNeeded() {
        boolean succeed = false;
        // Showing and recording depend on the content: a null from createNotification skips both.
        NotificationContent content = createNotification();
        if (content != null) {
            if (NotificationHelper.showNotification(getReminderId(), appContext, content)) {
                succeed = true;
            }
        }
        if (succeed) {
            setLastRemindTime(System.currentTimeMillis());
        }
        return succeed;
    }

    public abstract void setLastRemindTime(long lastRemindTime);

    public boolean isRemindAllowed() {
        SharedPreferences mainPreferences = appContext.getSharedPreferences("main", Context.MODE_PRIVATE);
        int launchTime = mainPreferences == null ? 0 : mainPreferences.getInt("launch_times", 0);
        // Until the app has been launched at least once, no reminder of any type is allowed.
        if (launchTime < 1) {
            return false;
        }

        long remindInterval = getRemindInterval();
        // A zero or negative interval turns the reminder off entirely.
        if (remindInterval <= 0) {
            return false;
        }

        long now = System.currentTimeMillis();
        long lastTime = getLastRemindTime();
        // Example with interval 86400000: last at 10:00, now 10:00:01 the next day gives 86401000,
        // so true; exactly 86400000 is still false. A last time ahead of the clock also allows it.
        return (now < lastTime || now - lastTime > remindInterval);
    }
}
