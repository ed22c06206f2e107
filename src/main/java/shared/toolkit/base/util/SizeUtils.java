package shared.toolkit.base.util;

import format.FileSizeFormatter;

/**
 * Formats byte counts for display ("1.5 MB").
 */
public final class SizeUtils {
    private SizeUtils() {
    }

    public static String formatSize(long bytes) {
        return FileSizeFormatter.format(1, bytes);
    }
}
