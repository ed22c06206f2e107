// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no network, ads load at once.
package com.google.android.gms.ads.mediation;

import android.content.Context;

/** What the SDK hands a mediation adapter to load a native ad: the context. */
public class MediationNativeAdConfiguration {
    private final Context context;

    public MediationNativeAdConfiguration(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
