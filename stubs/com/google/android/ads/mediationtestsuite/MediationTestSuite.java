// Stand-in for the AdMob Mediation Test Suite (com.google.android.ads.mediationtestsuite): there are
// no mediation networks here, so launching it only says so.
package com.google.android.ads.mediationtestsuite;

import android.content.Context;
import android.widget.Toast;

/** Opens the mediation test suite; the stand-in shows a short message instead. */
public final class MediationTestSuite {
    private MediationTestSuite() {
    }

    public static void launch(Context context) {
        Toast.makeText(context, "Mediation test suite is not available", Toast.LENGTH_SHORT).show();
    }
}
