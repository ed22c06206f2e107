// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.interstitial;

/** Hears the life of an interstitial ad. */
public interface EventListener {
    void onAdError(Throwable error);
}
