package media;

import java.util.Locale;

/** String formatting with a fixed (US) locale, so codec strings do not change with the device. */
public final class FormatUtil {

    private FormatUtil() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
