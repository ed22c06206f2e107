// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.fi;

/** Consumer helpers. */
public final class NonNullConsumerUtils {
    private NonNullConsumerUtils() {
    }

    /** Gives {@code value} to {@code first}, then to {@code second}. */
    @SuppressWarnings("unchecked")
    public static void a(NonNullConsumer first, NonNullConsumer second, Object value) {
        first.accept(value);
        second.accept(value);
    }
}
