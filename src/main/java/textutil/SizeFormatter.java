package textutil;

import format.FileSizeFormatter;

/**
 * Formats byte counts for display in base 1024 ("0 B", "512 B", "1.5 KB", "2.0 MB" ...).
 */
public final class SizeFormatter {
    private SizeFormatter() {
    }

    /** One decimal above bytes. */
    public static String format(long bytes) {
        return FileSizeFormatter.format(1, bytes);
    }

    public static String formatSize(long bytes) {
        return FileSizeFormatter.format(1, bytes);
    }

    /** With the given number of decimals above bytes. */
    public static String formatBytes(int decimals, long bytes) {
        return FileSizeFormatter.format(decimals, bytes);
    }
}
