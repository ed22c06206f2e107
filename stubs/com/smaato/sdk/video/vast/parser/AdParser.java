// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.parser;

import java.util.List;
import com.smaato.sdk.video.vast.model.Ad;

/** Parses a VAST ad. */
public class AdParser {
    /** Takes a parsed part into builder.parts. */
    public static void d(Ad.Builder builder, List errors, ParseResult result) {
        ParseResult.collect(builder.parts, errors, result);
    }
}
