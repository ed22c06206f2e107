/*
 * Daily reminder for the "network_traffic" feature, keeping its last reminder time under
 * "last_remind_network_traffic". Beyond the base gate it requires five minutes since install and a
 * day since the "last_network_traffic_scan_time" in the "network_traffic" preferences.
 * createNotification builds fixed content with an HTML-parsed title.
 */
package app.notification.reminder;

import app.utils.AppUtils;
import notification.NotificationContent;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import com.alsato.security.antivirus.R;

public final class NetworkTrafficReminder extends ReminderBase {

    public NetworkTrafficReminder(Context context) {
        super(context, 18);
    }

    @Override
    public long getLastRemindTime() {
        SharedPreferences sp = appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        return sp == null ? 0 : sp.getLong("last_remind_network_traffic", 0);
    }

    @Override
    public long getRemindInterval() {
        // A fixed 86400000 ms (24 h) replaces the config-driven interval of the base class.
        return 86400000L;
    }

    @Override
    public int getReminderId() {
        return/*230406*/230406;
    }

    @Override
    public NotificationContent createNotification() {
        Context context = appContext;
        String description = context.getString(R.string.notification_desc_network_traffic);

        // Html.fromHtml turns markup in the title resource into styled text.
        NotificationContent content = new NotificationContent(Html.fromHtml(context.getResources().getString(R.string.notification_title_network_traffic)), description);
        content.actionText = context.getString(R.string.btn_notification_check);
        content.iconResId = R.drawable.keep_img_notification_network_traffic_logo;
        content.smallIconResId = R.drawable.keep_ic_notification_network_traffic_small;
        content.feature = "network_traffic";
        return content;
    }

    @Override
    public void setLastRemindTime(long lastRemindTime) {
        SharedPreferences sp = appContext.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor != null) {
            editor.putLong("last_remind_network_traffic", lastRemindTime);
            editor.apply();
        }
    }

    @Override
    public boolean isRemindAllowed() {
        if (!super.isRemindAllowed()) {
            return false;
        }

        //may not be in 5 min after install
        if (System.currentTimeMillis() - AppUtils.getInstallTime(appContext) < 300000L) {
            return false;
        }

        //may not be in 1 day after last network traffic scan
        long now = System.currentTimeMillis();
        SharedPreferences sp = appContext.getSharedPreferences("network_traffic", Context.MODE_PRIVATE);
        long lastTime = sp == null ? 0 : sp.getLong("last_network_traffic_scan_time", 0);
        // Allowed when the scan time lies in the future or at least 86400000 ms back; a missing
        // scan time (0) also passes. Example: a scan 23 h ago gives 82800000, so false; exactly 24
        // h returns true.
        return now - lastTime <= 0 || now - lastTime >= 86400000L;
    }
}
