// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.buildlight;

import com.smaato.sdk.video.vast.parser.ParseError;
import java.util.Collections;

/** Follows wrapper ads to the in-line ad. */
public class WrapperResolver {
    /** A result with no value that carries {@code error}. */
    public static Object c(ParseError error) {
        return new VastResult(null, Collections.singletonList(error));
    }
}
