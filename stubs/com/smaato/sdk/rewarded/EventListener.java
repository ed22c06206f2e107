// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.rewarded;

/** Hears the life of a rewarded ad. */
public interface EventListener {
    void onAdFailedToLoad(RewardedRequestError error);
}
