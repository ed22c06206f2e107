/*
 * Daily reminder that sends the user to permission management, with a title counting the days
 * since that screen was last entered. createNotification and isRemindAllowed both read
 * "permission_manager_last_entry_time" from the "permission_manager" preferences but treat a
 * missing value differently: the title falls back to install time, while the gate treats 0 as long
 * ago and lets it pass. Beyond the base gate it requires a full day since install and a day since
 * the last entry.
 */
package app.notification.reminder;

import app.utils.AppUtils;
import logging.Logger2;
import notification.NotificationContent;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import com.alsato.security.antivirus.R;

public final class PermissionManagerReminder extends ReminderBase {
    public static final Logger2 log = Logger2.create(PermissionManagerReminder.class);

    public PermissionManagerReminder(Context context) {
        super(context, 17);
    }

    @Override
    public long getLastRemindTime() {
        // The key literal must match the one written in setLastRemindTime, which spells it out
        // again rather than using this constant.
        final String PREF_LAST_REMIND_PERMISSION_MANAGER_TIME = "last_remind_permission_manager_time";

        SharedPreferences sp = appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // The default is -1 instead of 0; in the base gate now - (-1) still exceeds the interval,
        // so a missing time allows a reminder just as 0 would.
        return sp == null ? -1 : sp.getLong(PREF_LAST_REMIND_PERMISSION_MANAGER_TIME, -1);
    }

    @Override
    public long getRemindInterval() {
        return 86400000L;
    }

    @Override
    public int getReminderId() {
        return/*230404*/230404;
    }

    @Override
    public NotificationContent createNotification() {
        long now = System.currentTimeMillis();

        Context context = appContext;
        SharedPreferences sp = context.getSharedPreferences("permission_manager", Context.MODE_PRIVATE);
        long lastEntryTime = sp == null ? 0 : sp.getLong("permission_manager_last_entry_time", 0);
        // Without a recorded entry the day count is measured from install time.
        if (lastEntryTime <= 0) {
            lastEntryTime = AppUtils.getInstallTime(context);
        }
        long intervalFromLastEntry = now - lastEntryTime;
        // Integer division truncates: 36 h gives 1 day, 50 h gives 2.
        int days = (int) (intervalFromLastEntry / (24 * 60 * 60 * 1000L));
        // Under one day, or a negative span when the entry time is ahead of the clock, the count
        // is raised to 1, so the title never shows 0 days.
        if (days <= 0) {
            days = 1;
        }

        String description = context.getString(R.string.notification_desc_permission_manager);

        // getQuantityString picks the plural form for days and also inserts days as the format
        // argument; the result is then parsed as HTML.
        NotificationContent notificationContent = new NotificationContent(Html.fromHtml(context.getResources().getQuantityString(R.plurals.notification_title_need_manage_permissions, days, days)), description);
        notificationContent.actionText = context.getString(R.string.text_permission_manage);
        notificationContent.iconResId = R.drawable.keep_img_notification_permission_manager_logo;
        notificationContent.smallIconResId = R.drawable.keep_ic_permission_manager_small;
        notificationContent.feature = "permission_manager";
        return notificationContent;
    }

    @Override
    public void setLastRemindTime(long lastRemindTime) {
        SharedPreferences sp = appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor != null) {
            editor.putLong("last_remind_permission_manager_time", lastRemindTime);
            editor.apply();
        }
    }

    @Override
    public boolean isRemindAllowed() {
        if (!super.isRemindAllowed()) {
            log.debug("Shouldn't remind because of min remind interval of the remind of PermissionManager.");
            return false;
        }

        //check if is one day after install
        if (System.currentTimeMillis() - AppUtils.getInstallTime(appContext) < 86400000L) {
            log.debug("Shouldn't remind because it is in 1 day after first install.");
            return false;
        }

        //check min interval of last entry of permission manager
        long now = System.currentTimeMillis();
        SharedPreferences sp = appContext.getSharedPreferences("permission_manager", Context.MODE_PRIVATE);
        long lastEntryTime = sp == null ? 0 : sp.getLong("permission_manager_last_entry_time", 0);
        long intervalFromLastEntry = now - lastEntryTime;
        // A missing entry time (0) or one in the future falls outside this window and is allowed.
        // Example: entered 5 h ago gives 18000000, so it is refused.
        if (intervalFromLastEntry > 0 && intervalFromLastEntry < 86400000L) {
            log.debug("Shouldn't remind because of min interval of the last entry of PermissionManager.");
            return false;
        }
        return true;
    }

}
