// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.fi;

/** Function helpers. */
public final class CheckedFunctionUtils {
    private CheckedFunctionUtils() {
    }

    /** Applies {@code first}, then {@code second}, to {@code input}. */
    @SuppressWarnings("unchecked")
    public static Object b(CheckedFunction first, CheckedFunction second, Object input) {
        return second.apply(first.apply(input));
    }

    /** Gives back {@code input}: the identity function. */
    public static Object c(Object input) {
        return input;
    }
}
