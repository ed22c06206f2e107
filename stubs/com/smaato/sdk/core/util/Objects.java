// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.util;

import com.smaato.sdk.core.util.fi.Consumer;

/** Null checks. */
public final class Objects {
    private Objects() {
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Gives {@code value} to {@code consumer} unless it is null. */
    @SuppressWarnings("unchecked")
    public static void onNotNull(Object value, Consumer consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }
}
