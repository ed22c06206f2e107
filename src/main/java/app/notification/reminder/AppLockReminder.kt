/*
 * Decides whether to show a notification suggesting the app lock feature, and builds its content
 * on top of ReminderBase. The last remind time and a remind counter are kept in the
 * "notification_reminder" preferences. isRemindAllowed reads them together with the "app_lock"
 * preferences, and remindIfNeeded raises the counter only after the base call reports success. No
 * content is built when the lock helper has no recommended apps.
 */
package app.notification.reminder

import android.content.Context
import android.text.Html
import app.lock.security.AppLockHelper
import com.alsato.security.antivirus.R
import notification.NotificationContent
import jvminternal.PreferenceHolders
import logging.Logger2

class AppLockReminder(context: Context) : ReminderBase(context, 4) {

    companion object {
        @JvmField
        val log = Logger2.forClass(AppLockReminder::class.java)
    }

    override fun getReminderId(): Int {
        return 180827
    }

    override fun getLastRemindTime(): Long {
        return appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE)
            ?.getLong("last_remind_applock_time", -1L) ?: -1L
    }

    override fun setLastRemindTime(time: Long) {
        appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE)?.edit()?.let {
            it.putLong("last_remind_applock_time", time)
            it.apply()
        }
    }

    /**
     * 345600000 equals four days when read as milliseconds.
     */
    override fun getRemindInterval(): Long {
        return 345600000L
    }

    override fun isRemindAllowed(): Boolean {
        var remindAllowed = super.isRemindAllowed()
        if (!remindAllowed) {
            log.debug("Shouldn't remind because of min remind interval of the remind of AppLock.")
            return false
        }

        // AppLock已开启时，不提醒
        val appLockPrefs = appContext.getSharedPreferences("app_lock", Context.MODE_PRIVATE)
        // Reminders stop once "lock_enabled" is true in the "app_lock" preferences; a missing key
        // counts as disabled.
        remindAllowed = !(appLockPrefs?.getBoolean("lock_enabled", false) ?: false)
        if (!remindAllowed) {
            log.debug("Shouldn't remind because AppLock is already enabled.")
            return false
        }

        val featuresPrefs =
            appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE)
        val remindTimes = featuresPrefs?.getLong("remind_applock_times", -1L) ?: -1L
        // A missing counter reads as -1, so stored values from -1 through 4 pass, and 5 or more
        // block any further reminder.
        remindAllowed = remindTimes <= 4
        if (!remindAllowed) {
            log.debug("Shouldn't remind because remind times is reach the max times.")
            return false
        }
        return true
    }

    override fun createNotification(): NotificationContent? {
        val context = appContext

        val recommendApps = AppLockHelper.getInstance(context).getRecommendedApps()
        // Returns null, building no content, when the helper gives null or an empty list.
        if (recommendApps == null || recommendApps.size <= 0) {
            log.debug("No recommend apps for applock.")
            return null
        }

        // The app count both picks the plural form and fills the number in the title;
        // Html.fromHtml turns markup in that string into styled text.
        val content = NotificationContent(
            Html.fromHtml(
                context.resources.getQuantityString(
                    R.plurals.notification_title_applock,
                    recommendApps.size,
                    recommendApps.size
                )
            ),
            context.getString(R.string.notification_desc_applock)
        )
        content.actionText = context.getString(R.string.protect)
        content.iconResId = R.drawable.keep_ic_notification_applock
        content.smallIconResId = R.drawable.keep_ic_notification_applock_small
        content.feature = "app_lock"
        return content
    }

    override fun remindIfNeeded(): Boolean {
        val isSuccess = super.remindIfNeeded()

        // The counter grows only after a successful remind, so skipped or failed attempts don't
        // use up the limit checked in isRemindAllowed.
        if (isSuccess) {
            val remindTimes = PreferenceHolders.notificationReminderPrefs.getLong(-1L, appContext, "remind_applock_times")
            appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE)
                ?.edit()
                ?.let {
                    it.putLong("remind_applock_times", remindTimes + 1)
                    it.apply()
                }
        }
        return isSuccess
    }

}
