/*
 * Offers a Wi-Fi security scan notification with a fixed title and description. isRemindAllowed
 * runs the base check and then refuses during the first day after install. getRemindInterval
 * supplies three days, and the last remind time is kept under "last_remind_wifi_security_scan".
 */
package app.notification.reminder

import android.content.Context
import app.utils.AppUtils
import com.alsato.security.antivirus.R
import notification.NotificationContent
import jvminternal.PreferenceHolders
import java.util.concurrent.TimeUnit

/**
 * WiFi安全通知栏提醒
 */
class WifiSecurityReminder(context: Context) : ReminderBase(context, 16) {

    override fun getReminderId(): Int {
        return 230322
    }

    override fun getLastRemindTime(): Long {
        // Read with default 0 through the preference helper; the setter below writes the same key
        // directly into "notification_reminder".
        return PreferenceHolders.notificationReminderPrefs.getLong(
            0L,
            appContext,
            "last_remind_wifi_security_scan"
        )
    }

    override fun setLastRemindTime(time: Long) {
        appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE)?.edit()?.let {
            it.putLong("last_remind_wifi_security_scan", time)
            it.apply()
        }
    }

    override fun isRemindAllowed(): Boolean {
        if (!super.isRemindAllowed()) {
            return false
        }

        // Install time is compared in milliseconds; at 30 hours after install the difference,
        // 108,000,000, passes the 86,400,000 threshold.
        if (System.currentTimeMillis() - AppUtils.getInstallTime(appContext) < TimeUnit.DAYS.toMillis(1)) {
            return false
        }
        return true
    }

    override fun getRemindInterval(): Long {
        return TimeUnit.DAYS.toMillis(3)
    }

    override fun createNotification(): NotificationContent {
        val context = appContext
        val actionTitle = context.getString(R.string.notification_wifi_security_new_wifi_scan)
        val description = context.getString(R.string.text_scan_now)
        val content = NotificationContent(actionTitle, description)
        content.actionText = context.getString(R.string.scan)
        content.iconResId = R.drawable.keep_ic_notification_wifi_security_scan
        content.smallIconResId = R.drawable.keep_ic_notification_wifi_security_scan_small
        content.feature = "wifi_security"
        return content
    }
}
