// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no network, ads load at once.
package com.google.android.gms.ads.mediation;

import android.content.Context;

/** An interstitial ad loaded by a mediation adapter. */
public interface MediationInterstitialAd {
    void showAd(Context context);
}
