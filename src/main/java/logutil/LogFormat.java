package logutil;

import logging.Logger2;

/**
 * Small helpers that finish a log line and write it.
 */
public final class LogFormat {
    private LogFormat() {
    }

    /** Appends the value to the message and writes it at debug level. */
    public static void appendAndLog(StringBuilder message, Object value, Logger2 log) {
        message.append(value);
        log.debug(message.toString());
    }
}
