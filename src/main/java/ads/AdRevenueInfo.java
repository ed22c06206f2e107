package ads;

import adsmodel.AdsType;

/** The revenue of one shown ad, as the ad SDK reports it: type, ad unit, network, currency and amount. */
public class AdRevenueInfo {
    public final AdsType adType;
    public final String adUnitId;
    public final String networkName;
    public final String currency;
    public final double revenue;

    public AdRevenueInfo(AdsType adType, String adUnitId, String networkName, String currency, double revenue) {
        this.adType = adType;
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.currency = currency;
        this.revenue = revenue;
    }
}
