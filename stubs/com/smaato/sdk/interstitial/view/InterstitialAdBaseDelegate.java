// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.interstitial.view;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.Whatever;

/** Drives the screen of an interstitial ad. */
public class InterstitialAdBaseDelegate {
    /** Tells {@code consumer} the step is done. */
    public static void e(Consumer consumer) {
        consumer.accept(Whatever.INSTANCE);
    }

    /** Tells {@code consumer} the step is done. */
    public static void k(Consumer consumer) {
        consumer.accept(Whatever.INSTANCE);
    }

    /** Tells {@code consumer} the step is done. */
    public static void l(Consumer consumer) {
        consumer.accept(Whatever.INSTANCE);
    }

    /** Tells {@code consumer} the step is done. */
    public static void m(Consumer consumer) {
        consumer.accept(Whatever.INSTANCE);
    }

    public boolean finishing;

    public void onActivityFinishing() {
        finishing = true;
    }
}
