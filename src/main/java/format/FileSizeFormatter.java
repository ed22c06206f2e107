package format;

import java.util.Locale;

/**
 * Formats byte counts for display ("1.5 MB", "320 KB", "0 B"), with base 1024 and the given number
 * of decimals.
 */
public final class FileSizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB", "EB"};

    private FileSizeFormatter() {
    }

    /** Formats size bytes with the given number of decimals (bytes never get decimals). */
    public static String format(int decimals, long size) {
        if (size <= 0) {
            return "0 B";
        }
        int unit = 0;
        double value = size;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            return size + " B";
        }
        int digits = Math.max(0, decimals);
        String text = String.format(Locale.getDefault(), "%." + digits + "f", value);
        return text + " " + UNITS[unit];
    }

    public static String formatSize(int decimals, long size) {
        return format(decimals, size);
    }

    public static String formatFileSize(int decimals, long size) {
        return format(decimals, size);
    }
}
