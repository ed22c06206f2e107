/*
 * Posts the app diary reminder notification when a broadcast arrives, but only if the daily report
 * setting is on and reminders are both supported and allowed. On Android O and later it first
 * registers a high-importance channel with id app_diary that has no sound or vibration. It then
 * builds a custom RemoteViews notification, and tapping it opens LandingActivity with an app diary
 * action. The notification uses id 190307, the same id that
 * AppDiaryReportActivity.startReportActivity cancels, and the controller records the notification
 * as shown only when a NotificationManager was obtained.
 */
package com.alsato.security.appdiary.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.LandingActivity;

import lib.app.core.diary.config.AppDiaryConfig;
import lib.app.core.main.ReminderUtils;
import lib.app.core.notification.business.NotificationController;
import common.Logger;

public class AppDiaryNotificationPublisher extends BroadcastReceiver {
    public static final Logger LOG = new Logger("AppDiaryNotificationPublisher");

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent ends the receive without posting anything.
        if (intent == null) {
            return;
        }

        LOG.debug("==> onReceive");

        // The three checks run in this order, and the first one that fails returns before any
        // channel or notification is built.
        if (!AppDiaryConfig.isDailyReportEnabled(context)) {
            LOG.debug("daily report not enabled");
            return;
        }

        if (!ReminderUtils.isReminderSupported()) {
            return;
        }

        if (!ReminderUtils.isReminderAllowed(context)) {
            return;
        }

        NotificationController controller = NotificationController.getInstance(context);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {
            NotificationManager channelManager = (NotificationManager) controller.context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (channelManager != null) {
                // Creating a channel with an id that already exists does not add a second channel,
                // so this can run on every broadcast.
                NotificationChannel channel = new NotificationChannel("app_diary",
                        controller.context.getString(R.string.title_app_diary), NotificationManager.IMPORTANCE_HIGH);
                // Sound and vibration are switched off on the channel, so on O and later the high
                // importance shows the notification without an audible or vibrating alert.
                channel.setSound(null, null);
                channel.enableVibration(false);
                channelManager.createNotificationChannel(channel);
            }
        }

        RemoteViews remoteViews = new RemoteViews(controller.context.getPackageName(), R.layout.notification_reminder);
        Intent landingIntent = new Intent(controller.context, LandingActivity.class);
        landingIntent.setAction("action_jump_feature_page_app_diary");
        landingIntent.putExtra("source", "Notification");
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass FLAG_UPDATE_CURRENT
        // alone. UPDATE_CURRENT replaces the extras of an existing pending intent with request
        // code 202 rather than keeping the old ones.
        int pendingIntentFlags = sdkInt >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(controller.context, 202, landingIntent, pendingIntentFlags);

        // This channel id must match the one registered above; below O it is ignored.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(controller.context, "app_diary");
        remoteViews.setTextViewText(R.id.tv_title,
                Html.fromHtml(controller.context.getResources().getString(R.string.title_app_diary)));
        remoteViews.setTextViewText(R.id.tv_content, controller.context.getString(R.string.slogan_app_diary));
        remoteViews.setImageViewResource(R.id.iv_logo, R.drawable.ic_notification_app_diary);
        remoteViews.setTextViewText(R.id.btn_action, controller.context.getString(R.string.check));
        // Auto-cancel removes the notification once it is tapped. PRIORITY_HIGH decides how it is
        // shown below O, where channel importance does not apply.
        builder.setCustomContentView(remoteViews).setSmallIcon(R.drawable.ic_notification_app_diary_small)
                .setContentIntent(pendingIntent).setWhen(System.currentTimeMillis()).setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH).setWhen(System.currentTimeMillis());

        NotificationManager notificationManager = (NotificationManager) controller.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Because the id is fixed, a later broadcast replaces the previous reminder instead of
            // stacking a new one. markNotificationShown runs only after the notification has been
            // posted.
            notificationManager.notify(190307, builder.build());
            controller.markNotificationShown(8);
        }
    }
}
