// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no network, ads load at once.
package com.google.android.gms.ads.initialization;

/** How one mediation adapter started. */
public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
