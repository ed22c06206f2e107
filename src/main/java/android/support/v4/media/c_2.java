package android.support.v4.media;

/**
 * Arithmetic and string helpers the build merged out of app classes (R8 outlines).
 */
public final class c_2 {
    private c_2() {
    }

    /** value * factor / divisor + offset, in int arithmetic (ScanProgressMapper's stage mapping). */
    public static int d(int value, int factor, int divisor, int offset) {
        return value * factor / divisor + offset;
    }

    public static String h(String prefix, long value) {
        return prefix + value;
    }
}
