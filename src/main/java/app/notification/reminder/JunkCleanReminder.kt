/*
 * Decides when to remind the user to clean junk files and builds that notification.
 * isRemindAllowed chains the base check, a one-day wait after install and a one-day gap since the
 * last clean. getRemindInterval maps a stored frequency setting to a period. createNotification
 * counts whole days since the last clean, falling back to install time. The last remind time is
 * stored under "last_remind_junk_clean_time".
 */
package app.notification.reminder

import android.content.Context
import android.text.Html
import app.utils.AppUtils
import com.alsato.security.antivirus.R
import notification.NotificationContent
import jvminternal.PreferenceHolders
import logging.Logger2
import java.util.concurrent.TimeUnit

/**
 * 推荐提醒：垃圾清理。
 */
class JunkCleanReminder(context: Context) : ReminderBase(context, 0) {
    companion object {
        @JvmField
        val log = Logger2.forClass(JunkCleanReminder::class.java)
    }

    override fun getReminderId(): Int {
        return 180813
    }

    override fun getLastRemindTime(): Long {
        return appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE)
            ?.getLong("last_remind_junk_clean_time", -1L) ?: -1L
    }

    override fun setLastRemindTime(time: Long) {
        appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE)?.edit()?.let {
            it.putLong("last_remind_junk_clean_time", time)
            it.apply()
        }
    }

    override fun isRemindAllowed(): Boolean {
        var remindAllowed = super.isRemindAllowed()
        if (!remindAllowed) {
            log.debug("Shouldn't remind because of min remind interval of the remind of JunkClean.")
            return false
        }

        val currentTimeMillis = System.currentTimeMillis()
        val context = appContext
        remindAllowed = currentTimeMillis - AppUtils.getInstallTime(context) >= TimeUnit.DAYS.toMillis(1)
        if (!remindAllowed) {
            log.debug("Shouldn't remind because it is in 1 day after first install.")
            return false
        }
        val sinceLastClean = System.currentTimeMillis() - PreferenceHolders.lastJunkCleanTime(context)
        // A gap of zero or less, such as a last clean time ahead of the clock, is allowed.
        // Otherwise a clean 3 hours ago gives 10,800,000 ms, under one day, and blocks.
        remindAllowed = sinceLastClean <= 0 || sinceLastClean >= TimeUnit.DAYS.toMillis(1)
        if (!remindAllowed) {
            log.debug("Shouldn't remind because of min clean interval of the last JunkClean.")
            return false
        }
        return true
    }

    override fun getRemindInterval(): Long {
        // Frequency defaults to 1. The values 0, 1 and 2 map to one, three and seven days in
        // milliseconds, and any other value returns -1.
        val frequency = PreferenceHolders.notificationReminderPrefs.getInt(
            appContext,
            1,
            "frequency_junk_clean_reminder"
        )
        if (frequency == 0) {
            return 86400000L
        }
        if (frequency == 1) {
            return 259200000L
        }
        return if (frequency == 2) {
            604800000L
        } else -1
    }

    override fun createNotification(): NotificationContent {
        val currentTimeMillis = System.currentTimeMillis()
        val context = appContext
        var lastCleanTime = PreferenceHolders.lastJunkCleanTime(context)
        // A stored 0 is treated as never cleaned, so days are counted from install.
        if (lastCleanTime == 0L) {
            lastCleanTime = AppUtils.getInstallTime(context)
        }
        // Integer division floors, so 2.5 days gives 2 and anything under one day gives 0, which
        // the next step raises to 1 so the title never shows zero.
        var daysNotCleaned = ((currentTimeMillis - lastCleanTime) / (86400 * 1000)).toInt()
        if (daysNotCleaned <= 0) {
            daysNotCleaned = 1
        }
        val content = NotificationContent(
            Html.fromHtml(
                context.resources.getQuantityString(
                    R.plurals.notification_title_need_clean,
                    daysNotCleaned,
                    daysNotCleaned
                )
            ),
            context.getString(R.string.notification_desc_junk_clean)
        )
        content.actionText = context.getString(R.string.btn_notification_clean)
        content.iconResId = R.drawable.keep_img_notification_clean_logo
        content.smallIconResId = R.drawable.keep_ic_notification_junk_clean_small
        content.feature = "junk_clean"
        return content
    }
}
