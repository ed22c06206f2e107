// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.parser;

/** An error found while parsing VAST. */
public class ParseError {
    public final String message;

    public ParseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ParseError: " + message;
    }
}
