/*
 * Posts reminder notifications. showNotification picks one of two channels from a remote config
 * flag and creates that channel on Android 8+. It sends a tap to LandingActivity with the feature
 * name and extras. It then either inflates two custom layouts through buildRemoteViews or uses the
 * standard template with an optional big picture. It returns true only once the notification has
 * been handed to NotificationManager.
 */
package app.deeplink;

import appconfig.ConfigProvider;
import configkey.ConfigKey;
import notification.NotificationContent;
import config.ConfigManager;
import app.utils.AppUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;
import androidx.core.app.NotificationCompat;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.LandingActivity;

import java.util.Random;

public final class NotificationHelper {

    /**
     * Fills the shared reminder layout from params. It is used for both the collapsed and the
     * expanded layout, so both show the same title, icon and button text.
     */
    public static RemoteViews buildRemoteViews(@LayoutRes int layoutResId, Context context, NotificationContent params) {
        RemoteViews views = new RemoteViews(context.getApplicationContext().getPackageName(), layoutResId);
        // An empty or null title hides the title view instead of showing blank text.
        if (!TextUtils.isEmpty(params.title)) {
            views.setTextViewText(R.id.tv_title, params.title);
        } else {
            views.setViewVisibility(R.id.tv_title, View.GONE);
        }
        // A loaded bitmap wins over the resource icon. iconResId is used only when largeIcon is
        // null.
        if (params.largeIcon != null) {
            views.setImageViewBitmap(R.id.iv_logo, params.largeIcon);
        } else {
            views.setImageViewResource(R.id.iv_logo, params.iconResId);
        }
        // With no subIcon, iv_sub_logo keeps whatever the layout defines.
        if (params.subIcon != null) {
            views.setImageViewBitmap(R.id.iv_sub_logo, params.subIcon);
        }
        views.setTextViewText(R.id.btn_action, params.actionText);
        views.setViewVisibility(R.id.fl_icon, Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? View.VISIBLE : View.GONE);
        return views;
    }

    public static boolean showNotification(int notificationId, Context context, NotificationContent params) {
        ConfigKey configKey =
                ConfigProvider.getConfigKey(context, "NotificationRemindImportanceHigh");
        // Falls back to high importance when the config holds no value.
        boolean highImportance = ConfigManager.getInstance().getBoolean(configKey, true);

        // Channels exist only from Android 8 (O). Below that, the priority set on the builder
        // decides how prominent the notification is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                NotificationChannel channel;
                // Two channel ids are used because a channel's importance cannot be changed once
                // it exists, so flipping the config moves notifications to the other channel.
                // Creating an existing channel again on each call leaves it in place.
                if (highImportance) {
                    channel = new NotificationChannel("optimization_reminder_important"
                            , context.getString(R.string.channel_name_optimize_reminder),
                            NotificationManager.IMPORTANCE_HIGH);
                } else {
                    channel = new NotificationChannel("optimization_reminder"
                            , context.getString(R.string.channel_name_optimize_reminder),
                            NotificationManager.IMPORTANCE_LOW);
                }
                nm.createNotificationChannel(channel);
            }
        }

        Intent intent = new Intent(context.getApplicationContext(), LandingActivity.class);
        intent.setAction("jump_feature");
        intent.putExtra("from_ui", "Notification");
        intent.putExtra("to_feature", params.feature);
        Bundle params1 = params.extras;
        if (params1 != null) {
            intent.putExtra("params", params1);
        }
        // A random request code gives each notification its own PendingIntent. Extras are not part
        // of intent matching, so with a fixed code FLAG_UPDATE_CURRENT would overwrite the extras
        // of an earlier notification's intent. An explicit mutability flag is required from
        // Android 12.
        PendingIntent pIntent = PendingIntent
                .getActivity(context.getApplicationContext(), new Random().nextInt(),
                        intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The channel id must match the one created above for the same highImportance value.
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context.getApplicationContext(),
                highImportance ? "optimization_reminder_important" : "optimization_reminder");
        nb.setContentTitle(params.title)
                .setContentText(params.content)
                .setSmallIcon(params.smallIconResId)
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .setPriority(highImportance ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_LOW)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setWhen(System.currentTimeMillis());
        if (params.useCustomView) {
            RemoteViews remoteViews = NotificationHelper.buildRemoteViews(R.layout.keep_notification_reminder,
                    context, params);
            RemoteViews remoteViewsExpanded = NotificationHelper.buildRemoteViews(R.layout.keep_notification_reminder_expanded,
                    context, params);
            nb.setCustomContentView(remoteViews);
            nb.setCustomBigContentView(remoteViewsExpanded);
            // Only Samsung devices also get the collapsed custom view as the heads-up view. Other
            // devices are given no custom heads-up view.
            if (AppUtils.isSamsungDevice()) {
                nb.setCustomHeadsUpContentView(remoteViews);
            }
        } else {
            if (params.largeIcon != null) {
                nb.setLargeIcon(params.largeIcon)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(params.largeIcon).bigLargeIcon((Bitmap) null));
            }
        }
        NotificationManager nm = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // If the service is unavailable, nothing is posted, and the false result makes callers
        // skip their analytics event.
        if (nm != null) {
            nm.notify(notificationId, nb.build());
            return true;
        }
        return false;
    }
}
