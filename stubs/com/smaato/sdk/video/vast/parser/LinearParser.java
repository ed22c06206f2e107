// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.parser;

import java.util.List;
import com.smaato.sdk.video.vast.model.Linear;

/** Parses a linear creative. */
public class LinearParser {
    /** Takes a parsed part into builder.parts. */
    public static void a(Linear.Builder builder, List errors, ParseResult result) {
        ParseResult.collect(builder.parts, errors, result);
    }

    /** Takes a parsed part into builder.parts. */
    public static void c(Linear.Builder builder, List errors, ParseResult result) {
        ParseResult.collect(builder.parts, errors, result);
    }
}
