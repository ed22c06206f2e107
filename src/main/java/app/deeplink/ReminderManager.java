/*
 * Central entry for reminder notifications, kept as one process-wide instance over the application
 * context. remindIfNeeded first checks user agreement and a configurable minimum interval. It then
 * builds each periodic reminder type through createReminder and keeps those whose isRemindAllowed
 * passes. It picks one and, after it shows, records the time and cancels an older reminder tracked
 * in recentTypes. Separate methods post battery, news and package-clean notifications, the last
 * two through NotificationHelper. Each successful send is reported to analytics as a
 * notification_reminder event whose content_type comes from typeName.
 */
package app.deeplink;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import analytics.Analytics;
import appconfig.ConfigProvider;
import configkey.ConfigKey;
import logging.Logger2;
import app.news.NewsItem;
import notification.NotificationContent;
import config.ConfigManager;
import app.notification.reminder.AppLockReminder;
import app.notification.reminder.BatteryInfoReminder;
import app.notification.reminder.ElviFenReminder;
import app.notification.reminder.JunkCleanReminder;
import app.notification.reminder.NetworkTrafficReminder;
import app.notification.reminder.PermissionManagerReminder;
import app.notification.reminder.RecentAppsReminder;
import app.notification.reminder.ReminderBase;
import app.notification.reminder.SimilarPhotosReminder;
import app.notification.reminder.WifiSecurityReminder;

import com.alsato.security.antivirus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class ReminderManager {

    @SuppressLint("StaticFieldLeak")
    public static volatile ReminderManager instance;

    public final Context context;
    public static final Logger2 logger = Logger2.create(ReminderManager.class);

    // Types of the recently shown reminders; the oldest one is dismissed once two are kept
    public final LinkedList<Integer> recentTypes = new LinkedList<>();

    public ReminderManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The context argument matters only on the first call. Later calls return the existing
     * instance and ignore it.
     */
    public static ReminderManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ReminderManager.class) {
                if (instance == null) {
                    instance = new ReminderManager(context);
                }
            }
        }
        return instance;
    }

    public static String typeName(int i) {
        String name = "";
        // Maps a reminder type code to its analytics name. Any code not listed yields the empty
        // string, which is still sent as the content type.
        switch (i) {
            case 0:
                name = "JunkClean";
                break;
            case 4:
                name = "AppLock";
                break;
            case 7:
                name = "Clipboard";
                break;
            case 8:
                name = "AppDiary";
                break;
            case 9:
                name = "Antivirus";
                break;
            case 10:
                name = "VirusDBUpdate";
                break;
            case 11:
                name = "ChristmasSale";
                break;
            case 12:
                name = "PackageClean";
                break;
            case 13:
                name = "RealtimeScanAntivirus";
                break;
            case 14:
                name = "ElviFen";
                break;
            case 15:
                name = "SimilarPhotos";
                break;
            case 16:
                name = "WifiSecurityScan";
                break;
            case 17:
                name = "PermissionManager";
                break;
            case 5:
                name = "SelmeMex";
                break;
            case 18:
                name = "NetworkTraffic";
                break;
            case 19:
                name = "CalvoVia";
                break;
            case 20:
                name = "News";
                break;
            case 22:
                name = "RecentApps";
                break;
        }

        return name;
    }

    /**
     * Only records a notification_reminder analytics event for type i. Callers post the
     * notification first and call this only after it has shown.
     */
    public static void sendReminder(int i) {
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("content_type", typeName(i));
        analytics.sendEvent("notification_reminder", objectHashMap);
    }

    /**
     * Returns a new reminder object for each of the eight periodic types, and null for any other
     * code, such as 20 (News).
     */
    public ReminderBase createReminder(int type) {
        ReminderBase reminder = null;
        switch (type) {
            case 0:
                reminder = new JunkCleanReminder(context);
                break;
            case 4:
                reminder = new AppLockReminder(context);
                break;
            case 16:
                reminder = new WifiSecurityReminder(context);
                break;
            case 22:
                reminder = new RecentAppsReminder(context);
                break;
            case 18:
                reminder = new NetworkTrafficReminder(context);
                break;
            case 14:
                reminder = new ElviFenReminder(context);
                break;
            case 15:
                reminder = new SimilarPhotosReminder(context);
                break;
            case 17:
                reminder = new PermissionManagerReminder(context);
                break;
            default:
                break;
        }
        return reminder;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public int getChannelImportance() {
        ConfigKey configKey =
                ConfigProvider.getConfigKey(context, "NotificationRemindImportanceHigh");
        return ConfigManager.getInstance().getBoolean(configKey, true) ? NotificationManager
                .IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
    }

    public boolean isApkInstallReminderEnabled() {
        SharedPreferences sp = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // Reminders stay enabled unless the flag has been explicitly stored as false.
        return sp == null ? true : sp.getBoolean("apk_install_reminder_enabled", true);
    }

    public void sendBatteryNotification(int status) {
        logger.debug("==> sendBatteryInfoNotification, type = " + status);

        NotificationManager nm = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // Cancels the earlier battery notification under this id first, so a stale status is
            // not left showing even when the new one is not allowed.
            nm.cancel(230613);
        }

        BatteryInfoReminder batteryReminder = new BatteryInfoReminder(context, status);
        if (batteryReminder.isRemindAllowed()) {
            if (batteryReminder.remindIfNeeded()) {
                // Code 21 is reported only when the reminder was both allowed and actually shown.
                ReminderManager.sendReminder(21);
            }
        }
    }

    public void sendNewsNotification(NewsItem news, boolean isDelayed) {
        logger.debug("==> sendNewsNotification, isDelayed: " + isDelayed);

        // Built on the caller's thread. The standard template is chosen so the article image can
        // appear as a big picture.
        NotificationContent params = new NotificationContent(news.title, news.summary);
        params.useCustomView = false;
        params.smallIconResId = R.drawable.keep_ic_notification;
        params.feature = "news";
        // These extras reach LandingActivity under the "params" intent extra when the notification
        // is tapped.
        Bundle param = new Bundle();
        param.putString("news://news_title", news.title);
        param.putString("news://contnet_url", news.contentUrl);
        param.putString("news://tracking_id", news.trackingId);
        param.putBoolean("news://is_delayed", isDelayed);
        params.extras = param;

        // A new thread is needed because the task blocks while it downloads the image.
        new Thread(new NewsNotificationTask(this, news, params, isDelayed)).start();
    }

    public void sendCleanNotification(String picturePath, CharSequence title) {

        NotificationManager nm = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // Cancels and then re-posts under the same id, so only the latest clean notice is
            // shown.
            nm.cancel(211109);
        }

        NotificationContent params = new NotificationContent(title, "");
        params.actionText = context.getString(R.string.clean);

        // The large image is chosen in three ways. An empty path uses a fixed logo resource
        // instead of a bitmap. A readable package archive at the path gives its app icon. An
        // unreadable archive gives the placeholder.
        if (TextUtils.isEmpty(picturePath)) {
            params.iconResId = R.drawable.keep_img_notification_clean_logo;
        } else {
            Bitmap userImage = null;
            PackageManager pm = context.getPackageManager();
            if (pm != null && picturePath != null) {
                PackageInfo packageInfo = pm.getPackageArchiveInfo(picturePath, PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    ApplicationInfo appInfo = packageInfo.applicationInfo;
                    // Pointing both source dirs at the archive lets the package manager load the
                    // icon resources from that file.
                    appInfo.sourceDir = picturePath;
                    appInfo.publicSourceDir = picturePath;
                    Drawable icon = pm.getApplicationIcon(appInfo);
                    if (icon instanceof BitmapDrawable) {
                        userImage = ((BitmapDrawable) icon).getBitmap();
                    } else {
                        // Icons that are not bitmaps, such as vector or adaptive ones, are drawn
                        // at their intrinsic size onto an ARGB_8888 bitmap.
                        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        icon.draw(canvas);
                        userImage = bitmap;
                    }
                } else {
                    userImage = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_vector_default_placeholder);
                }
            } else {
                userImage =
                        BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.ic_vector_default_placeholder);
            }
            params.largeIcon = userImage;
        }

        params.smallIconResId = R.drawable.keep_ic_notification_junk_clean_small;
        params.feature = "junk_clean";

        boolean sendResult = NotificationHelper.showNotification(211109, context, params);
        if (sendResult) {
            // Code 12 is reported as PackageClean.
            sendReminder(12);
        }
    }

    public void remindIfNeeded() {
        {
            // Nothing is sent until the user has accepted the agreement. A missing flag counts as
            // not accepted.
            SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            boolean intentAgreed = (sp == null) ? false : sp.getBoolean("is_agreement_agreed", false);
            if (!intentAgreed) {
                return;
            }
        }
        long ts = System.currentTimeMillis();
        SharedPreferences reminderSp = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // With no stored time, lastRemindTs is -1, so the interval exceeds any normal
        // configInterval and the check below passes.
        long lastRemindTs = (reminderSp == null) ? -1 : reminderSp.getLong("last_remind_time", -1);
        long interval = (ts - lastRemindTs);
        ConfigKey configKey =
                ConfigProvider.getConfigKey(context, "NotificationRemindInterval");
        long configInterval =
                ConfigManager.getInstance().getLong(configKey, 7200000L);
        // With the default 7,200,000 ms (2 hours), a reminder sent 3,600,000 ms ago blocks this
        // one unless always_notify_remind is set. One sent 8,000,000 ms ago lets it proceed. An
        // interval of zero or less, as after the clock is set back, also proceeds.
        if (interval > 0 && interval < configInterval) {
            SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            boolean force = (sp == null) ? false : sp.getBoolean("always_notify_remind", false);
            if (!force) {
                logger.debug("Less than interval since last notification remind, interval: " + configInterval);
                return;
            }
        }

        // Each of these codes has a case in createReminder, so every type here yields a reminder
        // object to check.
        final int[] types = {0, 4, 14, 16, 15, 17, 22, 18};

        List<Integer> candidates = new ArrayList<>();
        // Reminder objects are built here only to ask isRemindAllowed. The chosen type gets a
        // fresh object below.
        for (int i : types) {
            ReminderBase reminder = createReminder(i);
            if (reminder != null && reminder.isRemindAllowed()) {
                candidates.add(i);
                logger.debug("Should remind for type: " + i);
            } else {
                logger.debug("Should not remind for type: " + i);
            }
        }

        int candidatesCount = candidates.size();
        if (candidatesCount == 0) {
            return;
        }

        // A single candidate is taken directly. JunkClean (0) is preferred whenever it qualifies
        // alongside others. Otherwise one candidate is drawn uniformly; with candidates [4, 16],
        // each has a one-in-two chance.
        int randomType;
        if (candidatesCount == 1) {
            randomType = candidates.get(0);
        } else if (candidates.contains(0)) {
            randomType = 0;
        } else {
            randomType = candidates.get(new Random().nextInt(candidatesCount));
        }

        logger.debug("Random choose type: " + randomType);
        ReminderBase randomTypeReminder = createReminder(randomType);
        if (randomTypeReminder == null) {
            return;
        }
        // The stored time and recentTypes change only when the reminder actually shows.
        if (randomTypeReminder.remindIfNeeded()) {

            logger.debug("Send notification remind, type: " + randomType);

            sendReminder(randomType);
            long now = System.currentTimeMillis();
            SharedPreferences prefs = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = (prefs == null) ? null : prefs.edit();
            if (editor != null) {
                editor.putLong("last_remind_time", now);
                editor.apply();
            }
            // Trace with recentTypes [0, 4]. Choosing 16 polls 0, cancels its notification and
            // leaves [4, 16]. Choosing 0 polls 0 without cancelling, since it is the same type,
            // and leaves [4, 0]. Choosing 4 polls and cancels 0, then the removal below empties
            // the list, which ends as [4].
            if (recentTypes.size() >= 2) {
                int oldType = recentTypes.poll();
                if (randomType != oldType) {
                    ReminderBase oldTypeReminder = createReminder(oldType);
                    if (oldTypeReminder != null) {
                        logger.debug("Dismiss notification for type: " + oldType);
                        NotificationManager nm = (NotificationManager) oldTypeReminder.appContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        if (nm != null) {
                            nm.cancel(oldTypeReminder.getReminderId());
                        }
                    }
                }
            }
            // Removing before adding keeps each type in the list at most once, with the most
            // recent at the tail.
            recentTypes.remove(Integer.valueOf(randomType));
            recentTypes.add(randomType);
        }
    }

    public void setJunkCleanFrequency(int times) {
        // Stores the count under frequency_junk_clean_reminder in the notification_reminder
        // preferences. apply() writes it asynchronously.
        SharedPreferences prefs = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = (prefs == null) ? null : prefs.edit();
        if (editor != null) {
            editor.putInt("frequency_junk_clean_reminder", times);
            editor.apply();
        }
    }

    /** Shows the notice that an installed app's APK file can be deleted (notification id, text). */
    public void showReminder(int reminderId, CharSequence content) {
        apknotice.UpdatedApkNotifier.getInstance(context).showDeleteNotice(reminderId, content);
    }
}
