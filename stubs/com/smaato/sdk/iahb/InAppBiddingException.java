// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.iahb;

/** An in-app bidding error. */
public class InAppBiddingException extends Exception {
    public InAppBiddingException(String message) {
        super(message);
    }
}
