package base.app.core.common.helper;

/**
 * Buckets counts for analytics events, so that an event reports a range instead of the exact
 * number ("0", "1", "2-5", "6-10", "11-20", "21+").
 */
public final class RangeHelper {
    private RangeHelper() {
    }

    public static String getCountRange(int count) {
        if (count <= 0) {
            return "0";
        } else if (count == 1) {
            return "1";
        } else if (count <= 5) {
            return "2-5";
        } else if (count <= 10) {
            return "6-10";
        } else if (count <= 20) {
            return "11-20";
        }
        return "21+";
    }
}
