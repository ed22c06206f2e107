package speed;

import java.util.Locale;

import data.TextPair;

/**
 * Formats a transfer speed given in bytes per second as a number text and a unit text
 * ("B/s", "KB/s", "MB/s", "GB/s"), one decimal above the byte unit.
 */
public final class SpeedFormatter {
    private SpeedFormatter() {
    }

    public static TextPair formatBytes(long bytes) {
        if (bytes < 0) {
            bytes = 0;
        }
        String[] units = {"B/s", "KB/s", "MB/s", "GB/s"};
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0 ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
        return new TextPair(number, units[unit]);
    }

    /** Bits per second (as the tester measures) to one text, e.g. "12.5 MB/s". */
    public static String formatBitsPerSecond(long bitsPerSecond) {
        TextPair pair = formatBytes(bitsPerSecond / 8);
        return pair.first + " " + pair.second;
    }
}
