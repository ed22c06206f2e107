// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.utils;

/** Checks that a URL answers; with no network none does. */
public final class URLValidator {
    private URLValidator() {
    }

    /** Tells {@code listener} the URL is not valid (it cannot be reached). */
    public static void b(URLValidatorListener listener) {
        if (listener != null) {
            listener.isValidURL(false);
        }
    }

    /** Hears whether a URL is valid. */
    public interface URLValidatorListener {
        void isValidURL(boolean isValid);
    }
}
