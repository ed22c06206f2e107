package format;

import java.util.Locale;

/**
 * Formats a duration in milliseconds as "1h 05m", "12m 30s" or "45s".
 */
public final class DurationFormatter {
    private DurationFormatter() {
    }

    public static String format(long millis) {
        long seconds = Math.max(millis, 0) / 1000L;
        long hours = seconds / 3600L;
        long minutes = seconds % 3600L / 60L;
        long secs = seconds % 60L;
        if (hours > 0) {
            return String.format(Locale.US, "%dh %02dm", hours, minutes);
        }
        if (minutes > 0) {
            return String.format(Locale.US, "%dm %02ds", minutes, secs);
        }
        return String.format(Locale.US, "%ds", secs);
    }
}
