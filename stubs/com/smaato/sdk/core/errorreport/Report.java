// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.errorreport;

import com.smaato.sdk.core.config.Param;

/** An error report. */
public class Report {
    /** The report key of {@code param}. */
    public static String b(Param param) {
        return param.getName();
    }
}
