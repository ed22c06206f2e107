/*
 * Registers a logger for this class once, when the class loads.
 */
package app.storage;

import logging.Logger2;

public final class LoggerInitializer {
    static {
        Logger2.forClass(LoggerInitializer.class);
    }
}
