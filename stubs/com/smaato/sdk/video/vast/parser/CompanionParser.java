// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.parser;

import java.util.List;
import com.smaato.sdk.video.vast.model.Companion;

/** Parses a companion ad. */
public class CompanionParser {
    /** Takes a parsed part into builder.parts. */
    public static void e(Companion.Builder builder, List errors, ParseResult result) {
        ParseResult.collect(builder.parts, errors, result);
    }

    /** Takes a parsed part into parts. */
    public static void j(List parts, List errors, ParseResult result) {
        ParseResult.collect(parts, errors, result);
    }
}
