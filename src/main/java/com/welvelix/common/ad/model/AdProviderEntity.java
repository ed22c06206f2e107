package com.welvelix.common.ad.model;

/** Who fills an ad: the ad vendor and its ad unit. */
public class AdProviderEntity {
    public final String adVendor;
    public final String adUnitId;

    public AdProviderEntity(String adVendor, String adUnitId) {
        this.adVendor = adVendor;
        this.adUnitId = adUnitId;
    }

    @Override
    public String toString() {
        return adVendor + "/" + adUnitId;
    }
}
