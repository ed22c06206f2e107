// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no network, ads load at once.
package com.google.android.gms.ads.mediation;

import android.view.View;

/** A banner ad loaded by a mediation adapter. */
public interface MediationBannerAd {
    View getView();
}
