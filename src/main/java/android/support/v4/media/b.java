package android.support.v4.media;

/**
 * String helpers the build merged out of several app classes (R8 outlines).
 */
public final class b {
    private b() {
    }

    /**
     * Name of a billing client state (the int form of BillingManager's state enum): 1 set up
     * pending, 2 setting up, 3 setup failed, 4 set up, 5 disposed.
     */
    public static String B(int state) {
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

    public static String f(int value, String suffix) {
        return value + suffix;
    }

    public static String h(String prefix, int value) {
        return prefix + value;
    }

    public static String j(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends value and suffix to builder and returns the whole text. */
    public static String k(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
