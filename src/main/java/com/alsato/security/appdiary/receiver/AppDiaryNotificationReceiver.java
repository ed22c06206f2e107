/*
 * Posts the daily app diary notification when this broadcast arrives. It first reads
 * "daily_report_enabled" from the "app_diary" preferences, which defaults to true. It then
 * reschedules the next job through AppDiaryController and, on Android O and newer, registers the
 * "app_diary" channel. Finally it builds a notification with custom RemoteViews whose tap opens
 * LandingActivity routed to the app diary feature. The notification id 190307 is the same one
 * AppDiaryActivity cancels when it opens.
 */
package com.alsato.security.appdiary.receiver;

import app.utils.AppUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.browser.trusted.ChannelCreationMarker;
import androidx.core.app.NotificationCompat;
import androidx.core.view.AppDiaryChannel;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.LandingActivity;

import diary.AppDiaryController;

import device.NotificationViewFactory;

import app.deeplink.ReminderManager;

import common.Logger;

/**
 * 应用日记每日报告。
 */
public class AppDiaryNotificationReceiver extends BroadcastReceiver {

    public static final Logger logger = new Logger("AppDiaryNotificationReceiver");

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        logger.debug("==> onReceive");

        SharedPreferences sharedPreferences = context.getSharedPreferences("app_diary", Context.MODE_PRIVATE);
        // A null preferences object counts as enabled, the same as a missing key, which falls back
        // to the default of true.
        boolean reportEnable = sharedPreferences == null || sharedPreferences.getBoolean("daily_report_enabled", true);
        if (!reportEnable) {
            logger.debug("daily report not enabled");
            return;
        }

        // The next run is scheduled before any notification work. A failure while building or
        // posting the notification therefore does not stop the daily chain.
        AppDiaryController.getInstance(context).scheduleNextJob();

        ReminderManager reminderManager = ReminderManager.getInstance(context);

        // Notification channels exist only from API 26. On older versions the channel id given to
        // NotificationCompat.Builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) reminderManager.context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Create the app diary notification channel
                ChannelCreationMarker.mark();
                // The channel is muted and its vibration turned off before
                // createNotificationChannel, because sound and vibration settings are fixed once
                // the channel is registered.
                NotificationChannel channel = AppDiaryChannel.create(reminderManager.context.getString(R.string.title_app_diary), reminderManager.getChannelImportance());
                AppDiaryChannel.mute(channel);
                androidx.core.graphics.ChannelVibration.disable(channel);
                notificationManager.createNotificationChannel(channel);
            }
        }

        // The action and extras tell LandingActivity that the tap came from a notification and
        // should open the app_diary feature.
        Intent featureIntent = new Intent(reminderManager.context, LandingActivity.class);
        featureIntent.setAction("jump_feature");
        featureIntent.putExtra("from_ui", "Notification");
        featureIntent.putExtra("to_feature", "app_diary");

        // Request code 202 keeps this PendingIntent separate from others aimed at LandingActivity.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing match with the current ones.
        PendingIntent featurePendingIntent = PendingIntent.getActivity(reminderManager.context, 202, featureIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(reminderManager.context, "app_diary");
        NotificationViewFactory factory = new NotificationViewFactory(reminderManager, 1);

        RemoteViews view = (RemoteViews) factory.apply(R.layout.keep_notification_reminder);
        RemoteViews expandedView = (RemoteViews) factory.apply(R.layout.keep_notification_reminder_expanded);

        builder.setCustomContentView(view)
                .setCustomBigContentView(expandedView)
                .setSmallIcon(R.drawable.keep_ic_notification_app_diary_small)
                .setContentIntent(featurePendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis());

        // On Samsung devices the collapsed custom view is also used as the heads-up view.
        if (AppUtils.isSamsungDevice()) {
            builder.setCustomHeadsUpContentView(view);
        }

        NotificationManager nm = (NotificationManager) reminderManager.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // sendReminder(8) is only called after the notification was actually posted, that is,
            // when a NotificationManager was available.
            nm.notify(190307, builder.build());
            ReminderManager.sendReminder(8);
        }
    }
}
