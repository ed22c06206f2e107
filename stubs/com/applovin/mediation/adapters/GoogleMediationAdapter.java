// Stand-in for the AppLovin MAX SDK (com.applovin.mediation): no network, ads load at once.
package com.applovin.mediation.adapters;

import android.util.Log;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;

/** The MAX adapter for Google ads. With no MAX server, paid events are only logged. */
public class GoogleMediationAdapter {
    /** A banner shown through the adapter earned {@code adValue}. */
    public static void h(GoogleMediationAdapter adapter, AdView adView, MaxAdapterResponseParameters parameters,
                         String adUnitId, AdValue adValue) {
        Log.d("GoogleMediationAdapter", "Paid event, adUnitId: " + adUnitId + ", micros: "
                + (adValue == null ? 0 : adValue.getValueMicros()));
    }
}
