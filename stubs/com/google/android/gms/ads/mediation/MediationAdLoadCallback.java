// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no network, ads load at once.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/** What a mediation adapter tells the SDK about a load: the loaded ad gives back its callback. */
public interface MediationAdLoadCallback<A, C> {
    C onSuccess(A ad);

    void onFailure(AdError adError);
}
