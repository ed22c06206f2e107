// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.violationreporter;

import java.util.ArrayList;

/** Reports ads that break quality rules. */
public class AdQualityViolationReporter {
    /** The URLs reported; with no server they are only kept. */
    public final ArrayList<String> reported = new ArrayList<>();

    /** Reports an ad quality violation at {@code url}. */
    public static void a(AdQualityViolationReporter reporter, String url) {
        reporter.reported.add(url);
    }
}
