// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.buildlight;

import com.smaato.sdk.video.vast.parser.ParseError;
import java.util.List;

/** The result of resolving a VAST document. */
public class VastResult {
    public final Object value;
    public final List<ParseError> errors;

    public VastResult(Object value, List<ParseError> errors) {
        this.value = value;
        this.errors = errors;
    }
}
