// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.mvvm.model.soma;

/** An ad request to the ad server. */
public class SomaAdRequest {
    public final String adSpaceId;

    public SomaAdRequest(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }
}
