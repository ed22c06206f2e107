// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.interstitial.viewmodel;

import android.app.Activity;

/** The state behind an interstitial ad. */
public class InterstitialAdViewModel extends InterstitialAdBaseViewModel {
    /** A request to show the ad in an activity. */
    public static class a {
        public Activity activity;

        /** Records where {@code request} shows the ad. */
        public static void a(a request, Activity activity) {
            request.activity = activity;
        }
    }
}
