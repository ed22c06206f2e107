/*
 * Handles push-driven actions: jumpToTargetActivityIfNeeded opens the news screen from a
 * notification's saved extras, and handleAction reacts to pushed notify_remind, christmas_sale and
 * news actions. Action names are matched case-insensitively. handleAction returns false for
 * unknown actions and for news payloads it cannot use; a recognized reminder or sale action
 * returns true even when nothing is shown.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.deeplink.ChristmasSaleViewFactory;
import app.deeplink.ReminderManager;
import app.lock.LockScreenHelper;
import app.platform.SystemUtils;
import app.push.PushActionHandler;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.news.ui.activity.NewsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import premium.PremiumUtils;

import app.news.schedule.NewsNotificationDelayer;

import app.news.NewsItem;

import analytics.Analytics;

import logging.Logger2;

final public class PushBroadcastHandler implements PushActionHandler {
    public static final Logger2 logger = new Logger2("PushBroadcastHandler");

    /**
     * Returns true only when it started the news activity. Requires an original_extra bundle whose
     * action_type is news with non-empty content_url and tracking_id; news_title is passed on even
     * if empty or missing.
     */
    public static boolean jumpToTargetActivityIfNeeded(Activity activity, Intent intent) {
        logger.debug("==> jumpToTargetActivityIfNeeded");
        boolean z = false;
        if (intent == null) {
            return false;
        }
        BaseBundle bundleExtra = intent.getBundleExtra("original_extra");
        if (bundleExtra == null) {
            logger.debug("No original extra");
            return false;
        }
        logger.debug("It is a push notification");
        String string = bundleExtra.getString("action_type");
        if ("news".equalsIgnoreCase(string)) {
            logger.debug("actionType: news");
            String string2 = bundleExtra.getString("content_url");
            String string3 = bundleExtra.getString("tracking_id");
            String string4 = bundleExtra.getString("news_title");
            if (!TextUtils.isEmpty(string2) && !TextUtils.isEmpty(string3)) {
                z = true;
            }
            if (z) {
                // The app open is logged, from Notification to news, before the activity starts.
                Analytics.getInstance().logEvent("OTH_AppOpenTrack", androidx.compose.animation.EventMapHelper.mapOf("from", "Notification", "to", "news"));
                NewsActivity.startNewsActivity(activity, string2, string3, string4, false);
                return true;
            }
        }
        return false;
    }

    @Override // app.push.PushActionHandler
    public final boolean handleAction(Context context, @NonNull String str, @Nullable JSONObject jSONObject) {
        boolean z = true;
        Logger2 logger2 = logger;
        Context context2 = context;
        if (str.equalsIgnoreCase("notify_remind")) {
            logger2.debug("action: notify_remind");
            // Formatting now as HH:mm and parsing it back drops the date and seconds, so the
            // current time and both bounds are times of day on the same base date and compare
            // directly.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            try {
                Date parse = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
                Date parse2 = simpleDateFormat.parse("7:00");
                Date parse3 = simpleDateFormat.parse("22:00");
                Calendar instance = Calendar.getInstance();
                instance.setTime(parse);
                Calendar instance2 = Calendar.getInstance();
                instance2.setTime(parse2);
                Calendar instance3 = Calendar.getInstance();
                instance3.setTime(parse3);
                // Both bounds are exclusive: 12:30 passes, while 07:00, 22:00 and 23:15 do not. If
                // parsing fails, z keeps its initial true and the reminder is still tried.
                z = instance.before(instance3) && instance.after(instance2);
            } catch (ParseException e) {
                logger2.error(null, e);
            }
            if (z) {
                logger2.debug("try send notification");
                ReminderManager.getInstance(context2).remindIfNeeded();
            }
            return true;
        } else if (str.equalsIgnoreCase("christmas_sale")) {
            logger2.debug("action: christmas_sale");
            ReminderManager reminderManager = ReminderManager.getInstance(context2);
            Context appContext = reminderManager.context;
            if (!PremiumUtils.isPro(appContext)) {
                // Notification channels exist only from Android O, so older versions skip this
                // step and the builder's channel id is ignored there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager channelManager = (NotificationManager) appContext.getSystemService("notification");
                    if (channelManager != null) {
                        androidx.browser.trusted.ChannelCreationMarker.mark();
                        NotificationChannel channel = androidx.core.location.ChristmasSaleChannel.create(appContext.getString(R.string.text_merry_christmas),
                                reminderManager.getChannelImportance());
                        androidx.core.util.Api26Calls.setSound(channel, Settings.System.DEFAULT_NOTIFICATION_URI);
                        channelManager.createNotificationChannel(channel);
                    }
                }
                // Tapping the notification opens LandingActivity with a jump_feature action whose
                // extras name the source Notification and the target christmas_sale feature.
                Intent intent = new Intent(appContext, LandingActivity.class);
                intent.setAction("jump_feature");
                intent.putExtra("from_ui", "Notification");
                intent.putExtra("to_feature", "christmas_sale");
                PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 205, intent, 201326592);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "christmas_sale");
                ChristmasSaleViewFactory viewFactory = new ChristmasSaleViewFactory(reminderManager);
                // The factory builds the collapsed and expanded custom layouts from the same
                // reminder manager; the collapsed view is reused as the heads-up view where the
                // system supports custom heads-up content.
                RemoteViews contentView = (RemoteViews) viewFactory.apply(R.layout.keep_notification_reminder);
                RemoteViews bigContentView = (RemoteViews) viewFactory.apply(R.layout.keep_notification_reminder_expanded);
                builder.setCustomContentView(contentView).setCustomBigContentView(bigContentView)
                        .setSmallIcon(R.drawable.keep_ic_notification_christmas_sale_small).setContentIntent(pendingIntent)
                        .setShowWhen(true).setAutoCancel(true).setDefaults(-1).setPriority(1)
                        .setWhen(System.currentTimeMillis());
                if (SystemUtils.supportsCustomHeadsUpView()) {
                    builder.setCustomHeadsUpContentView(contentView);
                }
                NotificationManager notificationManager = (NotificationManager) appContext.getSystemService("notification");
                // The notification is posted, and sendReminder called, only when the notification
                // service is available.
                if (notificationManager != null) {
                    notificationManager.notify(191203, builder.build());
                    ReminderManager.sendReminder(11);
                }
            }
            return true;
        } else if (!str.equalsIgnoreCase("news")) {
            logger2.debug("Unexpected action, actionType: ".concat(str));
            return false;
        } else {
            logger2.debug("action: news");
            // Unlike the extras path, a pushed news item also needs a non-empty title; a missing
            // payload or any empty field returns false.
            if (jSONObject == null) {
                return false;
            }
            NewsItem fromJson = NewsItem.fromJson(jSONObject);
            if (TextUtils.isEmpty(fromJson.contentUrl) || TextUtils.isEmpty(fromJson.trackingId) || TextUtils.isEmpty(fromJson.title)) {
                z = false;
            }
            if (!z) {
                return false;
            }
            LockScreenHelper instance4 = LockScreenHelper.getInstance();
            Context applicationContext = context2.getApplicationContext();
            // When the device is unlocked the news notification goes out now; otherwise the parsed
            // item is handed to NewsNotificationDelayer to schedule.
            if (instance4.isDeviceUnlocked(applicationContext)) {
                LockScreenHelper.logger.debug("Show news notification");
                ReminderManager.getInstance(applicationContext).sendNewsNotification(fromJson, false);
            } else {
                LockScreenHelper.logger.debug("Delay news notification");
                NewsNotificationDelayer.schedule(applicationContext.getApplicationContext(), fromJson);
            }
            return true;
        }
    }
}
