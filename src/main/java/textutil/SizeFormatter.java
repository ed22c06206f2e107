package textutil;

import java.util.Locale;

/**
 * Formats byte counts for display in base 1024 ("0 B", "512 B", "1.5 KB", "2.0 MB" ...).
 */
public final class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB"};

    private SizeFormatter() {
    }

    /** One decimal above bytes. */
    public static String format(long bytes) {
        return formatBytes(1, bytes);
    }

    public static String formatSize(long bytes) {
        return formatBytes(1, bytes);
    }

    /** With the given number of decimals above bytes. */
    public static String formatBytes(int decimals, long bytes) {
        if (bytes < 1024) {
            return Math.max(bytes, 0) + " B";
        }
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%." + Math.max(decimals, 0) + "f %s", value, UNITS[unit]);
    }
}
