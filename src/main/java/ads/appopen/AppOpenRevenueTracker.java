package ads.appopen;

import android.content.Context;

import com.adtiny.core.AdsConfig;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;

import adsmodel.AdsType;

/** Reports the revenue of a shown app-open ad to the ads listeners (see {@link AdRevenueReporter}). */
public final class AppOpenRevenueTracker {
    private AppOpenRevenueTracker() {
    }

    public static void trackRevenue(Context context, AdsType adsType, String adUnitId, ResponseInfo responseInfo, AdValue adValue,
                                    String scene, AdsConfig adsConfig) {
        AdRevenueReporter.reportPaidEvent(context, adsType, adUnitId, responseInfo, adValue, scene, adsConfig);
    }
}
