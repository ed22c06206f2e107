/*
 * Builds a screenshot-cleanup notification whose title reports count, which the caller passes in.
 * isRemindAllowed first defers to the base check, then refuses during the first day after install.
 * getRemindInterval supplies three days, and the last remind time is kept under
 * "last_remind_screenshot_clean".
 */
package app.notification.reminder

import android.content.Context
import app.utils.AppUtils
import com.alsato.security.antivirus.R
import notification.NotificationContent
import jvminternal.PreferenceHolders
import java.util.concurrent.TimeUnit

/**
 * 截图清理提醒
 */
class CalvoViaReminder(context: Context, val count: Int) :
    ReminderBase(context, 19) {

    override fun getReminderId(): Int {
        return 230407
    }

    override fun getLastRemindTime(): Long {
        // Reads with default 0 through the preference helper, while the setter below writes the
        // same key directly into "notification_reminder".
        return PreferenceHolders.notificationReminderPrefs.getLong(
            0L,
            appContext,
            "last_remind_screenshot_clean"
        )
    }

    override fun setLastRemindTime(time: Long) {
        appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE)?.edit()?.let {
            it.putLong("last_remind_screenshot_clean", time)
            it.apply()
        }
    }

    override fun isRemindAllowed(): Boolean {
        if (!super.isRemindAllowed()) {
            return false
        }

        // Blocks until a full day has passed since install; for example, 20 hours after install
        // the difference is 72,000,000 ms, under 86,400,000.
        if (System.currentTimeMillis() - AppUtils.getInstallTime(appContext) < TimeUnit.DAYS.toMillis(
                1
            )
        ) {
            return false
        }
        return true
    }

    override fun getRemindInterval(): Long {
        return TimeUnit.DAYS.toMillis(3)
    }

    override fun createNotification(): NotificationContent {
        val context = appContext
        // count selects the plural form and also fills the number in the title.
        val actionTitle = context.resources.getQuantityString(
            R.plurals.notification_title_screenshot_clean,
            count, count
        )
        val description = context.getString(R.string.notification_desc_screenshot_clean)
        val content = NotificationContent(actionTitle, description)
        content.actionText = context.getString(R.string.clean)
        content.iconResId = R.drawable.keep_ic_notification_screenshot_clean
        content.smallIconResId = R.drawable.keep_ic_notification_screenshot_clean_small
        content.feature = "screenshot_clean"
        return content
    }
}
