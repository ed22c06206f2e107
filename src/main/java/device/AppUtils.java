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

import dataformat.DataFormatter;

import logging.Logger2;

/*
 * Utils class for Application
 */
public final class AppUtils {
    public static final Logger2 LOG = Logger2.forClass(AppUtils.class);

    /**
     * A non-empty "fake_region" in the "main" preferences overrides the detected region. An empty
     * value falls through to DataFormatter.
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
     * True when the install is at least 8 hours old and the install and now fall in adjacent
     * 24-hour day blocks.
     */
    public static boolean isConsecutiveDay(final Context context) {
        final long installTime = apputils.AppUtils.getInstallTime(context);

        final long currentTime = System.currentTimeMillis();
        // Installs younger than 8 hours never count, even if a block boundary passed in between.
        if (currentTime - installTime < 8 * 60 * 60 * 1000L/* 8H*/) {
            return false;
        }

        final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // Month is zero-based here. set() keeps the current time-of-day fields, so day blocks
        // start at this clock time, not at midnight.
        calendar.set(2021, 1, 1);
        final long referenceTime = calendar.getTimeInMillis();

        // Example: install in block 99 and now in block 100 gives true. Blocks 98 and 100 give
        // false.
        final long currentPassedDays = (currentTime - referenceTime) / (24 * 60 * 60 * 1000L);
        final long installPassedDays = (installTime - referenceTime) / (24 * 60 * 60 * 1000L);
        return currentPassedDays - installPassedDays == 1;
    }

    /**
     * Maps a count to a readable range label.
     */
    public static String getCountRange(long count) {
        // Zero gets its own label. Negative counts land in "0 ~ 5".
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
            // Example: 250 gives "200 ~ 300".
            long countLeft = count / 100;
            return countLeft + "00 ~ " + (countLeft + 1) + "00";
        } else if (count < 10 * 1000) {
            // Example: 3500 gives "3k ~ 4k".
            long countLeft = count / 1000;
            return countLeft + "k ~ " + (countLeft + 1) + "k";
        } else if (count < 100 * 1000) {
            // Example: 45000 gives "40k ~ 50k".
            long countLeft = count / 10000;
            return countLeft + "0k ~ " + (countLeft + 1) + "0k";
        } else {
            return "> 100k";
        }
    }

    public static void sendFeedbackEmail(FragmentActivity activity) {
        // Locale.US keeps the timestamp digits and separators the same whatever the device locale.
        String subject = "[FancySecurity][4.8.3][" + new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss",
                Locale.US).format(new Date()) + "]";

        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.title_send_email)));
    }

    /**
     * An interrupt ends the sleep early. It is only logged, not rethrown, and the thread's
     * interrupt status stays cleared.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            LOG.d(null, e);
        }
    }
}
