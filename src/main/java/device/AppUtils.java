/*
 * Static helpers used across the app, each independent of the others. They cover a region lookup
 * that a stored preference can override, an install-age check, bucketing counts into range labels,
 * a feedback email intent, date, size and duration formatting, list animation setup,
 * config-and-network gates for scanning, and launching the home screen. Several methods only
 * forward to app.utils.AppUtils, imageloader.ImageLoader, appconfig.ConfigProvider or
 * config.ConfigManager, and some are aliases of one another. No state is kept besides the logger.
 */
package device;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import util.DataFormatter;

import logging.Logger2;

/*
 * Utils class for Application
 */
public final class AppUtils {
    public static final Logger2 LOG = Logger2.forClass(AppUtils.class);
    /**
     * A second name for the same logger instance.
     */
    public static final Logger2 logger = LOG;

    /**
     * A non-empty "fake_region" string in the "main" preferences wins over the real region.
     * Otherwise the result comes from DataFormatter.getRegion.
     */
    public static String getRegion(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty(preferences == null ? null : preferences.getString("fake_region", null))) {
            final SharedPreferences fakePreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            return fakePreferences == null ? null : fakePreferences.getString("fake_region", null);
        }

        return DataFormatter.getRegion(context);
    }

    /**
     * True only when at least 8 hours have passed since install and the current day count is
     * exactly one more than the install day count. Both counts are whole 24-hour blocks measured
     * from one fixed calendar reference.
     */
    public static boolean isConsecutiveDay(final Context context) {
        final long installTime = app.utils.AppUtils.getInstallTime(context);

        final long currentTime = System.currentTimeMillis();
        // Guard example: an app installed 5 hours ago returns false here, before any day counting.
        if (currentTime - installTime < 8 * 60 * 60 * 1000L/* 8H*/) {
            return false;
        }

        final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // Only year, month and day are set, so the reference keeps the clock time at which
        // getInstance ran.
        calendar.set(2021, 1, 1);
        final long referenceTime = calendar.getTimeInMillis();

        final long currentPassedDays = (currentTime - referenceTime) / (24 * 60 * 60 * 1000L);
        final long installPassedDays = (installTime - referenceTime) / (24 * 60 * 60 * 1000L);
        return currentPassedDays - installPassedDays == 1;
    }

    /**
     * Maps a count to a readable range label.
     */
    public static String getCountRange(long count) {
        // Only zero is matched exactly, so negative counts fall into the "0 ~ 5" bucket below.
        if (count == 0) {
            return "0";
        } else if (count < 5) {
            return "0 ~ 5";
        } else if (count < 10) {
            return "5 ~ 10";
        } else if (count < 20) {
            return "10 ~ 20";
        } else if (count < 50) {
            return "20 ~ 50";
        } else if (count < 100) {
            return "50 ~ 100";
        } else if (count < 1000) {
            // Hundreds bucket: 250 gives countLeft 2 and "200 ~ 300".
            long countLeft = count / 100;
            return countLeft + "00 ~ " + (countLeft + 1) + "00";
        } else if (count < 10 * 1000) {
            // Thousands bucket: 4500 gives countLeft 4 and "4k ~ 5k".
            long countLeft = count / 1000;
            return countLeft + "k ~ " + (countLeft + 1) + "k";
        } else if (count < 100 * 1000) {
            // Ten-thousands bucket: 45000 gives countLeft 4 and "40k ~ 50k".
            long countLeft = count / 10000;
            return countLeft + "0k ~ " + (countLeft + 1) + "0k";
        } else {
            return "> 100k";
        }
    }

    public static void sendFeedbackEmail(FragmentActivity activity) {
        // The subject is a fixed tag followed by the local time. Locale.US keeps the digits ASCII
        // whatever the device language.
        String subject = "[FancySecurity][4.8.3][" + new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss",
                Locale.US).format(new Date()) + "]";

        // ACTION_SENDTO with a mailto Uri limits the handlers to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.title_send_email)));
    }

    /**
     * Returns early if interrupted, logging the exception. The thread's interrupt status stays
     * cleared afterwards.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            LOG.d(null, e);
        }
    }

    // ---- members the callers of this class's other names use

    public static long getInstallTime(Context context) {
        // This and the next two methods only forward to app.utils.AppUtils under the same name.
        return app.utils.AppUtils.getInstallTime(context);
    }

    public static boolean isDebugEnabled(Context context) {
        return app.utils.AppUtils.isDebugEnabled(context);
    }

    public static int getTemperatureUnit(Context context) {
        return app.utils.AppUtils.getTemperatureUnit(context);
    }

    /** The date of timestamp in the user's date format. */
    public static String formatDate(Context context, long timestamp) {
        return android.text.format.DateFormat.getDateFormat(context).format(new Date(timestamp));
    }

    /** The date and time of timestamp in the user's formats. */
    public static String formatDateTime(Context context, long timestamp) {
        Date date = new Date(timestamp);
        // The date part and the time part, each in the user's format, joined by one space.
        return android.text.format.DateFormat.getDateFormat(context).format(date) + " "
                + android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    /** A byte count split into its number text and its unit ("1.5", "MB"). */
    public static androidx.core.util.Pair<String, String> formatSize(long size) {
        String text = format.FileSizeFormatter.format(1, size);
        // The split is at the last space: "1.5 MB" becomes ("1.5", "MB"). Text without a space
        // becomes (text, "").
        int space = text.lastIndexOf(' ');
        return space < 0 ? new androidx.core.util.Pair<>(text, "")
                : new androidx.core.util.Pair<>(text.substring(0, space), text.substring(space + 1));
    }

    /** A used time as hours and minutes ("1h 20m"), or seconds under a minute ("45s"). */
    public static String formatUsedTime(Context context, long millis) {
        // Negative input counts as zero. For 4,850,000 ms: 4850 s, 1 hour, 20 minutes, giving "1h
        // 20m". For 45,000 ms: "45s". With hours present, zero minutes still prints, as in "1h
        // 0m".
        long totalSeconds = Math.max(0L, millis) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        if (hours > 0) {
            return hours + "h " + minutes + "m";
        }
        if (minutes > 0) {
            return minutes + "m";
        }
        return totalSeconds + "s";
    }

    /** Turns off the change (blink) animation of a list whose rows are updated in place. */
    public static void setupRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
        // Null lists and animators other than SimpleItemAnimator are left unchanged.
        if (recyclerView != null && recyclerView.getItemAnimator() instanceof androidx.recyclerview.widget.SimpleItemAnimator) {
            ((androidx.recyclerview.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    public static void decorateRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
        // Alias of setupRecyclerView.
        setupRecyclerView(recyclerView);
    }

    public static void decorateList(androidx.recyclerview.widget.RecyclerView recyclerView) {
        // Alias of setupRecyclerView.
        setupRecyclerView(recyclerView);
    }

    public static boolean isListEmpty(java.util.Collection<?> list) {
        // Null counts as empty.
        return list == null || list.isEmpty();
    }

    /** The key of the app's config value name. */
    public static configkey.ConfigKey getRemoteConfigKey(Context context, String name) {
        return appconfig.ConfigProvider.getConfigKey(context, name);
    }

    /** Whether the cloud scan server may be used: the config allows it and the device is online. */
    public static boolean canUseServerScan(Context context) {
        // The "app"/"UseServerScan" config flag defaults to true when unset. The network must also
        // be up.
        return config.ConfigManager.getInstance().getBoolean("app", "UseServerScan", true) && isNetworkAvailable(context);
    }

    /** Whether the third-party scan engine may be used: the config allows it and the device is online. */
    public static boolean canUseThirdPartyScan(Context context) {
        // Same rule as canUseServerScan, using the "UseThirdPartyScan" flag.
        return config.ConfigManager.getInstance().getBoolean("app", "UseThirdPartyScan", true) && isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context, a missing service or no active network all give false.
        android.net.ConnectivityManager cm = context == null ? null
                : (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The image requests of owner (an activity, fragment, view or context): imageloader.ImageLoader.with. */
    public static imageload.ImageRequests getRequestManager(Object owner) {
        return imageloader.ImageLoader.with(owner);
    }

    public static imageload.ImageRequests with(Object owner) {
        // Alias of getRequestManager.
        return imageloader.ImageLoader.with(owner);
    }

    /** Shows the home screen. */
    public static void goHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // FLAG_ACTIVITY_NEW_TASK is needed when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
