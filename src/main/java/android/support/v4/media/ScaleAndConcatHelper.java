package android.support.v4.media;

/**
 * Arithmetic and string helpers the build merged out of app classes (R8 outlines).
 */
public final class ScaleAndConcatHelper {
    private ScaleAndConcatHelper() {
    }

    /** value * factor / divisor + offset, in int arithmetic (ScanProgressMapper's stage mapping). */
    public static int scaleAndOffset(int value, int factor, int divisor, int offset) {
        return value * factor / divisor + offset;
    }

    public static String concat(String prefix, long value) {
        return prefix + value;
    }
}
