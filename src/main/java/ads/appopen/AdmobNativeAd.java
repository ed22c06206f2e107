package ads.appopen;

import com.adtiny.core.AdHelper;

/** A request for an AdMob native ad that waits in the request queue for the next loaded ad. */
public final class AdmobNativeAd extends AdHelper.BaseNativeAd {
    public AdmobNativeAd(AdHelper.NativeAdListener listener) {
        this.listener = listener;
    }
}
