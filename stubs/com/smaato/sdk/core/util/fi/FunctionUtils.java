// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.util.fi;

/** Function helpers. */
public final class FunctionUtils {
    private FunctionUtils() {
    }

    /** Does nothing with {@code value}: the empty consumer. */
    public static void a(Object value) {
    }

    /** Gives back {@code value}: the identity function. */
    public static Object b(Object value) {
        return value;
    }
}
