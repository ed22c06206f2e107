// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.rewarded.view;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.Whatever;

/** Drives the screen of a rewarded ad. */
public class RewardedAdDelegate {
    /** Tells {@code consumer} the step is done. */
    public static void n(Consumer consumer) {
        consumer.accept(Whatever.INSTANCE);
    }

    /** Tells {@code consumer} the step is done. */
    public static void q(Consumer consumer) {
        consumer.accept(Whatever.INSTANCE);
    }
}
