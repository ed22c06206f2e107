// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.rewarded;

/** Why a rewarded ad did not load. */
public class RewardedRequestError {
    public final String message;

    public RewardedRequestError(String message) {
        this.message = message;
    }
}
