package util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import common.Logger;

/**
 * Small text and view helpers used by adapters and tasks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Joins the string forms of the parts ("null" for a null part). */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /** Appends value to builder and logs the result at debug level. */
    public static String appendAndLog(StringBuilder builder, Object value, Logger logger) {
        builder.append(value);
        String message = builder.toString();
        if (logger != null) {
            logger.debug(message);
        }
        return message;
    }

    /** Inflates layoutId with the context of parent, into root when attach is true. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
    }
}
