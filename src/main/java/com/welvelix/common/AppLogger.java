package com.welvelix.common;

import common.Logger;

/**
 * The shared library's logger: a {@link Logger} made from a tag. Tags may be given in the
 * library's hidden form; {@link #decode(String)} does NOT decode them: it returns its input
 * unchanged, so such a tag is used as it is.
 */
public class AppLogger extends Logger {

    public AppLogger(String tag) {
        super(tag);
    }

    public static AppLogger createLogger(String tag) {
        return new AppLogger(tag);
    }

    /** Returns the text unchanged (no decoding is done here). */
    public static String decode(String text) {
        return text;
    }

    /** Logs an exception at error level. */
    public void logException(Throwable throwable) {
        error(null, throwable);
    }
}
