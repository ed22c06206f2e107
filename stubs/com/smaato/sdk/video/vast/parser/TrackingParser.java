// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.parser;

/** Parses a tracking event. */
public class TrackingParser {
    /** The text content {@code text} without surrounding white space, or null. */
    public static String b(String text) {
        return text == null ? null : text.trim();
    }
}
