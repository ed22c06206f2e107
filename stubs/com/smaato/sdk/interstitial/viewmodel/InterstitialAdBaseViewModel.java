// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.interstitial.viewmodel;

/** The state behind an interstitial ad. */
public class InterstitialAdBaseViewModel {
    public Throwable lastError;

    public static void g(InterstitialAdBaseViewModel viewModel, Throwable error) {
        viewModel.lastError = error;
    }
}
