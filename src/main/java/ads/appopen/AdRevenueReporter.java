package ads.appopen;

import android.content.Context;

import com.adtiny.core.AdHelper;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;

import java.util.ArrayList;

import adbase.IlrdInfo;
import adsmodel.AdsType;

/**
 * Turns the revenue AdMob reports for one impression into an {@link IlrdInfo} and tells every ads
 * listener of the hub (the app's AdEventListener passes it on to the revenue reporters).
 */
public final class AdRevenueReporter {
    private AdRevenueReporter() {
    }

    public static IlrdInfo buildIlrdInfo(AdsType adsType, String adUnitId, ResponseInfo responseInfo, AdValue adValue, String scene) {
        IlrdInfo info = new IlrdInfo();
        info.adType = adsType == null ? null : adsType.name();
        info.scene = scene;
        info.network = responseInfo == null ? null : responseInfo.getMediationAdapterClassName();
        info.revenue = adValue == null ? 0 : adValue.getValueMicros() / 1000000.0d;
        info.currency = adValue == null ? null : adValue.getCurrencyCode();
        info.precision = adValue == null ? null : String.valueOf(adValue.getPrecisionType());
        info.unit = adUnitId;
        info.placement = scene;
        return info;
    }

    public static void reportPaidEvent(Context context, AdsType adsType, String adUnitId, ResponseInfo responseInfo, AdValue adValue,
                                       String scene, com.adtiny.core.e_2 listenerHub) {
        dispatch(buildIlrdInfo(adsType, adUnitId, responseInfo, adValue, scene), listenerHub);
    }

    /** Tells every listener of the hub about the impression's revenue. */
    public static void dispatch(IlrdInfo info, com.adtiny.core.e_2 listenerHub) {
        if (listenerHub == null) {
            return;
        }
        for (Object listener : new ArrayList<Object>(listenerHub.a)) {
            if (listener instanceof AdHelper.AdListener2) {
                ((AdHelper.AdListener2) listener).onILRDInfo(info);
            }
        }
    }
}
