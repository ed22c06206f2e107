package statistics;

/**
 * Count ranges for analytics events (so events report a bucket, not an exact number).
 */
public final class RangeUtils {

    private RangeUtils() {
    }

    /** The bucket label of count; the same buckets as device.AppUtils.getCountRange. */
    public static String getCountRange(long count) {
        return device.AppUtils.getCountRange(count);
    }
}
