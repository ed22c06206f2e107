// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.interstitial.csm;

/** An event of a mediated interstitial network. */
public class SMAInterstitialNetworkEvent {
    public final String name;

    public SMAInterstitialNetworkEvent(String name) {
        this.name = name;
    }
}
