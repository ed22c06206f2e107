// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.util;

import android.net.UrlQuerySanitizer;

/** Text helpers. */
public final class TextUtils {
    private TextUtils() {
    }

    /** The name of a query parameter. */
    public static String a(UrlQuerySanitizer.ParameterValuePair pair) {
        return pair == null ? null : pair.mParameter;
    }

    /** The value of a query parameter. */
    public static String b(UrlQuerySanitizer.ParameterValuePair pair) {
        return pair == null ? null : pair.mValue;
    }
}
