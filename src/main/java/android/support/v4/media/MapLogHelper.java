package android.support.v4.media;

import java.util.HashMap;

import common.Logger;

/**
 * Small helpers the build merged out of several app classes (R8 outlines): a one-entry map for
 * analytics events, a debug line made of a prefix and a value, and a StringBuilder holding a text.
 */
public final class MapLogHelper {
    private MapLogHelper() {
    }

    /** A new map holding key and value, to which the caller adds more. */
    public static HashMap mapOf(String key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /** Writes prefix + value to the logger at debug level. */
    public static void logDebug(String prefix, String value, Logger logger) {
        logger.debug(prefix + value);
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }
}
