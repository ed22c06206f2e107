package max;

import android.app.Activity;

import com.adtiny.core.AdsConfig;
import com.applovin.mediation.MaxAd;

import adbase.IlrdInfo;
import ads.appopen.AdRevenueReporter;
import adsmodel.AdsType;

/** Reports the revenue AppLovin MAX pays for a shown ad to the ads listeners. */
public final class AdRevenueTracker {
    private AdRevenueTracker() {
    }

    public static void trackRevenue(Activity activity, AdsType adsType, MaxAd ad, String scene, AdsConfig adsConfig) {
        IlrdInfo info = new IlrdInfo();
        info.adType = adsType == null ? null : adsType.name();
        info.scene = scene;
        info.network = ad.getNetworkName();
        info.revenue = ad.getRevenue();
        info.currency = "USD";
        info.unit = ad.getAdUnitId();
        info.placement = ad.getPlacement() == null ? scene : ad.getPlacement();
        AdRevenueReporter.dispatch(info, adsConfig);
    }
}
