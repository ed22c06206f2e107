package com.alsato.security.common.utils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Formats moments for display in the default locale.
 */
public final class DateTimeUtils {
    private DateTimeUtils() {
    }

    /** The time of day ("9:41 AM") for today's moments, date and time for any other day. */
    public static String formatTime(long timeMillis) {
        Date date = new Date(timeMillis);
        if (isToday(timeMillis)) {
            return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
        }
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
    }

    public static boolean isToday(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
