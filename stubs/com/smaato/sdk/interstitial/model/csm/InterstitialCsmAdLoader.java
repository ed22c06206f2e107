// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.interstitial.model.csm;

import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;

/** Loads interstitials through mediated networks. */
public class InterstitialCsmAdLoader {
    /** Whether {@code event} belongs to {@code topic}. */
    public static boolean c(String topic, SMAInterstitialNetworkEvent event) {
        return topic != null && event != null && topic.equals(event.name);
    }
}
