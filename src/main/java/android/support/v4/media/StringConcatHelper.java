package android.support.v4.media;

/**
 * String helpers the build merged out of several app classes (R8 outlines).
 */
public final class StringConcatHelper {
    private StringConcatHelper() {
    }

    /**
     * Name of a billing client state (the int form of BillingManager's state enum): 1 set up
     * pending, 2 setting up, 3 setup failed, 4 set up, 5 disposed.
     */
    public static String billingStateName(int state) {
        switch (state) {
            case 1:
                return "Inited";
            case 2:
                return "SettingUp";
            case 3:
                return "SetupFailed";
            case 4:
                return "SetupSucceeded";
            case 5:
                return "Disposed";
            default:
                return "null";
        }
    }

    public static String concat(int value, String suffix) {
        return value + suffix;
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends value and suffix to builder and returns the whole text. */
    public static String appendAndGet(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
