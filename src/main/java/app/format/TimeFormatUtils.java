package app.format;

import android.content.Context;
import android.text.format.DateUtils;

/** Time formatting. */
public class TimeFormatUtils {

    /** The time of day of a moment, in the device's 12/24-hour style. */
    public static String formatTime(Context context, long time) {
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME);
    }
}
