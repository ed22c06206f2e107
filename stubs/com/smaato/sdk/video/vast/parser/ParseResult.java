// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.parser;

import java.util.ArrayList;
import java.util.List;

/** A parsed value and the errors found on the way. */
public class ParseResult<T> {
    /** The parsed value, or null. */
    public final T value;
    public final List<ParseError> errors;

    public ParseResult(T value, List<ParseError> errors) {
        this.value = value;
        this.errors = errors == null ? new ArrayList<>() : errors;
    }

    /** Adds the value of {@code result}, if any, to {@code parts} and its errors to {@code errors}. */
    @SuppressWarnings("unchecked")
    public static void collect(List<Object> parts, List errors, ParseResult<?> result) {
        if (result.value != null) {
            parts.add(result.value);
        }
        if (errors != null) {
            errors.addAll(result.errors);
        }
    }
}
