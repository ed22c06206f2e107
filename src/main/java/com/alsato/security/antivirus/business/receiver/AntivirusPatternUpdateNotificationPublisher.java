package com.alsato.security.antivirus.business.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.LandingActivity;

import logging.Logger2;

/**
 * Daily alarm receiver (scheduled by MainApplication): reminds the user to update the virus
 * patterns when the last update is older than {@link #UPDATE_INTERVAL_MS}. The notification opens
 * the app on the "virus_db_update" feature.
 */
public class AntivirusPatternUpdateNotificationPublisher extends BroadcastReceiver {
    public static final Logger2 LOG = Logger2.create(AntivirusPatternUpdateNotificationPublisher.class);
    public static final long UPDATE_INTERVAL_MS = 3L * 24 * 60 * 60 * 1000;
    public static final int NOTIFICATION_ID = 191114;
    public static final String CHANNEL_ID = "antivirus";

    @Override
    public void onReceive(Context context, Intent intent) {
        LOG.debug("==> onReceive");
        SharedPreferences sp = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
        long lastUpdate = sp == null ? 0L : sp.getLong("pattern_update_time", 0L);
        long lastReminder = sp == null ? 0L : sp.getLong("pattern_update_reminder_time", 0L);
        long now = System.currentTimeMillis();
        if (now - lastUpdate < UPDATE_INTERVAL_MS || now - lastReminder < UPDATE_INTERVAL_MS) {
            LOG.debug("Patterns are recent enough, no reminder");
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.title_antivirus), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent featureIntent = new Intent(context, LandingActivity.class);
        featureIntent.setAction("jump_feature");
        featureIntent.putExtra("from_ui", "Notification");
        featureIntent.putExtra("to_feature", "virus_db_update");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, featureIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_vector_realtime_protection_safe)
                .setContentTitle(context.getString(R.string.title_virus_definitions_update))
                .setContentText(context.getString(R.string.text_update_virus_definitions))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setWhen(now);
        nm.notify(NOTIFICATION_ID, builder.build());
        if (sp != null) {
            sp.edit().putLong("pattern_update_reminder_time", now).apply();
        }
    }
}
