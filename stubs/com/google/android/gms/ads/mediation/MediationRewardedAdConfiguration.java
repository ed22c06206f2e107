// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no network, ads load at once.
package com.google.android.gms.ads.mediation;

import android.content.Context;

/** What the SDK hands a mediation adapter to load a rewarded ad: the context. */
public class MediationRewardedAdConfiguration {
    private final Context context;

    public MediationRewardedAdConfiguration(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
