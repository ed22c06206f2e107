// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no network, ads load at once.
package com.google.android.gms.ads.mediation;

/** What a mediation adapter tells the SDK about a shown banner. */
public interface MediationBannerAdCallback extends MediationAdCallback {
}
