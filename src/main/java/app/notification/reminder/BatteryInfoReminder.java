/*
 * Builds a battery-info reminder whose type (0 common, 1 charging full, 2 draining) picks both the
 * notification title and how often it may repeat. Eligibility first runs the base class gate
 * (launch count and repeat interval), then also blocks reminders within five minutes of install.
 * The last reminder time is a long under "last_remind_battery_info" in the "notification_reminder"
 * preferences, and the base class's remindIfNeeded writes it only after a notification is shown.
 */
package app.notification.reminder;

import app.utils.AppUtils;
import logging.Logger2;
import notification.NotificationContent;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsato.security.antivirus.R;

public final class BatteryInfoReminder extends ReminderBase {

    static {
        // Reads the shared log tag, which loads the logger class
        String tag = Logger2.TAG;
    }

    /**
     * The type declares the remind purpose of current reminder:
     * common remind (0) for most cases, charging full remind (1) when the battery charge is full,
     * draining remind (2) when the battery is draining fast.
     */
    private static final int TYPE_COMMON = 0;
    private static final int TYPE_CHARGING_FULL = 1;
    private static final int TYPE_DRAINING = 2;

    /**
     * Any value other than 0–2 makes createNotification return null, so nothing is shown or
     * recorded, and such a type falls into the 24-hour interval branch.
     */
    public final int type;


    public BatteryInfoReminder(Context context, int type) {
        super(context, 21);
        this.type = type;
    }

    @Override
    public long getLastRemindTime() {
        SharedPreferences sp = appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // A missing key yields 0, which the base gate sees as a reminder far in the past, so the
        // first reminder is not held back by the interval.
        return sp == null ? 0 : sp.getLong("last_remind_battery_info", 0);
    }

    @Override
    public long getRemindInterval() {
        // Charging-full and draining may repeat after 300000 ms; every other type, unknown ones
        // included, waits 86400000 ms.
        if (type == TYPE_CHARGING_FULL || type == TYPE_DRAINING) {
            return /*5 min*/5 * 60 * 1000L;
        } else {
            return /*24 hours*/24 * 60 * 60 * 1000L;
        }
    }

    @Override
    public int getReminderId() {
        // All three types share this id when remindIfNeeded passes it to
        // NotificationHelper.showNotification.
        return 230613;
    }

    @Override
    public NotificationContent createNotification() {
        Context context = appContext;
        String title;
        switch (type) {
            case TYPE_COMMON: {
                title = context.getResources().getString(R.string.battery_info_notification_title_common);
                break;
            }
            case TYPE_CHARGING_FULL: {
                title = context.getResources().getString(R.string.battery_info_notification_title_charging_full);
                break;
            }
            case TYPE_DRAINING:
                title = context.getResources().getString(R.string.battery_info_notification_title_draining);
                break;
            default:
                // A null result makes remindIfNeeded return false without updating the last
                // reminder time.
                return null;
        }

        // The description is the same for every type; only the title varies.
        String description = context.getResources().getString(R.string.battery_info_notification_comment_common);

        NotificationContent content = new NotificationContent(title, description);
        content.actionText = context.getString(R.string.check);
        content.iconResId = R.drawable.keep_ic_notification_battery_info;
        content.smallIconResId = R.drawable.keep_ic_notification_battery_info_small;
        content.feature = "battery_info";
        return content;
    }

    @Override
    public void setLastRemindTime(long lastRemindTime) {
        SharedPreferences sp = appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // The editor stays null when no preferences object is returned, and then nothing is
        // written.
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor != null) {
            editor.putLong("last_remind_battery_info", lastRemindTime);
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so a following getLastRemindTime already sees the new value.
            editor.apply();
        }
    }

    @Override
    public boolean isRemindAllowed() {
        if (!super.isRemindAllowed()) {
            return false;
        }

        //may not be in 5 min after first install
        long now = System.currentTimeMillis();
        long installTime = AppUtils.getInstallTime(appContext);

        /*5 min*/
        long minIntervalAfterFirstInstall = 5 * 60 * 1000L;
        // Example: installed at T, checked at T+240000 ms gives 240000 < 300000, so false; at
        // T+300000 it returns true.
        return now - installTime >= minIntervalAfterFirstInstall;
    }
}
