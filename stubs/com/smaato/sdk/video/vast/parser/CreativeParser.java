// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.parser;

import java.util.List;
import com.smaato.sdk.video.vast.model.Creative;

/** Parses a creative. */
public class CreativeParser {
    /** Takes a parsed part into builder.parts. */
    public static void b(Creative.Builder builder, List errors, ParseResult result) {
        ParseResult.collect(builder.parts, errors, result);
    }
}
