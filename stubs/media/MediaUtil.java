// Stand-in for the media player library's util helpers, under the name the app's merged dispatcher classes use; only the
// members they call.
package media;

/** Number helpers. */
public final class MediaUtil {
    private MediaUtil() {
    }

    /** value kept within min..max. */
    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
