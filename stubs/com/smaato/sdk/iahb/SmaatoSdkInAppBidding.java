// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.iahb;

import java.util.concurrent.atomic.AtomicReference;

/** In-app bidding. */
public class SmaatoSdkInAppBidding {
    /** Keeps {@code error} as the bid's outcome. */
    @SuppressWarnings("unchecked")
    public static void b(AtomicReference outcome, InAppBiddingException error) {
        outcome.set(error);
    }
}
