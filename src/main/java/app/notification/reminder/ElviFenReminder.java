/*
 * Daily reminder for the feature tagged "big_files", keeping its last reminder time under
 * "last_remind_big_files_time". isRemindAllowed stacks three checks, each logging its reason when
 * it rejects: the base gate, five minutes since install, and a day since the "last_enter_time"
 * stored in the "big_files" preferences. createNotification builds fixed content, and the base
 * class shows it and records the time.
 */
package app.notification.reminder;

import app.utils.AppUtils;
import logging.Logger2;
import notification.NotificationContent;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import com.alsato.security.antivirus.R;

public final class ElviFenReminder extends ReminderBase {
    public static final Logger2 log = new Logger2(ElviFenReminder.class.getSimpleName());

    public ElviFenReminder(Context context) {
        super(context, 14);
    }

    @Override
    public long getLastRemindTime() {
        SharedPreferences sp = appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        return sp == null ? 0 : sp.getLong("last_remind_big_files_time", 0);
    }

    @Override
    public long getRemindInterval() {
        // A fixed 86400000 ms (24 h) replaces the config-driven interval of the base class.
        return 86400000L;
    }

    @Override
    public int getReminderId() {
        return 230308;
    }


    @Override
    public NotificationContent createNotification() {
        Context context = appContext;
        String description = context.getString(R.string.notification_desc_big_files);

        // The title resource is parsed as HTML, so its markup becomes styled text; the description
        // stays a plain string.
        NotificationContent content = new NotificationContent(Html.fromHtml(context.getResources().getString(R.string.notification_title_big_files)), description);
        content.actionText = context.getString(R.string.btn_notification_clean);
        content.iconResId = R.drawable.keep_img_notification_big_files_logo;
        content.smallIconResId = R.drawable.keep_ic_notification_big_files_small;
        content.feature = "big_files";
        return content;
    }

    @Override
    public void setLastRemindTime(long lastRemindTime) {
        SharedPreferences sp = appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor != null) {
            editor.putLong("last_remind_big_files_time", lastRemindTime);
            editor.apply();
        }
    }

    @Override
    public boolean isRemindAllowed() {
        if (!super.isRemindAllowed()) {
            log.debug("Shouldn't remind because of min remind interval of the remind of ElviFen.");
            return false;
        }

        //may not be in 5 min after first install
        if (System.currentTimeMillis() - AppUtils.getInstallTime(appContext) < 300000L) {
            log.debug("Shouldn't remind because it is in 1 day after first install.");
            return false;
        }

        //may not be in 1 day after last entered ElviFen page
        long now = System.currentTimeMillis();
        SharedPreferences sp = appContext.getSharedPreferences("big_files", Context.MODE_PRIVATE);
        long lastTime = sp == null ? 0 : sp.getLong("last_enter_time", 0);
        // Only a difference strictly between 0 and 86400000 blocks: a stored 0 (never entered)
        // gives a huge difference and passes, and a future time (clock set back) gives a
        // non-positive one and passes. Example: entered 3 h ago gives 10800000, which blocks.
        if (now - lastTime > 0 && now - lastTime < 86400000L) {
            log.debug("Shouldn't remind because of min clean interval of the last entered ElviFen.");
            return false;
        }

        return true;
    }
}
