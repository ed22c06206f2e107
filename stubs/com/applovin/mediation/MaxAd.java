// Stand-in for the AppLovin MAX SDK (com.applovin.mediation): no network, ads load at once.
package com.applovin.mediation;

/** A loaded MAX ad. */
public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getPlacement();

    double getRevenue();
}
