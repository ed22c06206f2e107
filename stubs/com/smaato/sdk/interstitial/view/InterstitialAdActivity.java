// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.interstitial.view;

import android.app.Activity;
import android.view.View;

/** The screen of an interstitial ad. */
public class InterstitialAdActivity extends Activity {
    /** A tap on the close button closes the ad. */
    public static void b(InterstitialAdActivity activity, View clicked) {
        activity.finish();
    }
}
