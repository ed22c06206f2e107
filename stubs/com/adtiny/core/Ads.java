// Stand-in for the Adtiny ads SDK (com.adtiny.core): the callback kinds of the ads API.
package com.adtiny.core;

/** Holds the callback kinds of the ads API. */
public final class Ads {
    private Ads() {
    }

    /** Callback of a full-screen ad show; as a {@link d.l_2}, "failed to show" is {@code a()}. */
    public interface ShowAdCallback extends d.l_2 {
        void onAdShowed();

        void onAdFailedToShow();

        void onAdClosed();

        @Override
        default void a() {
            onAdFailedToShow();
        }
    }
}
