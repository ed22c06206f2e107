package lib.platform.common.ad;

import android.content.Context;

import com.adtiny.core.AdHelper;
import com.adtiny.core.d;
import com.welvelix.common.ad.presenter.SplashAdPresenter;

import adsmodel.AdsType;
import lib.platform.common.ad.model.AdRequestParams;
import lib.platform.common.ad.presenter.AdPresenter;

/**
 * The ad presenters' front door over the ads manager ({@link AdHelper}): it makes splash and
 * full-screen ad presenters and answers whether an interstitial may be shown and shows it. Every
 * answer follows the app's ads policy. {@link #initialized} mirrors the ads manager's state when
 * the instance is fetched.
 */
public class AdManager {
    private static volatile AdManager instance;

    public boolean initialized;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        instance.initialized = AdHelper.getInstance().isInitialized();
        return instance;
    }

    public SplashAdPresenter createSplashAdPresenter(Context context, String adPresenterName) {
        if (adPresenterName == null || adPresenterName.isEmpty()) {
            return null;
        }
        return new SplashAdPresenter(adPresenterName);
    }

    public AdPresenter createAdPresenter(Context context, AdRequestParams params) {
        if (params == null || params.adType == null) {
            return null;
        }
        return new AdPresenter(params);
    }

    public boolean isInterstitialAdLoaded(Context context, String scene) {
        return AdHelper.getInstance().canShow(AdsType.Interstitial, scene);
    }

    /** Shows an interstitial in the scene; false when the ads policy does not allow it. */
    public boolean showInterstitialAd(Context context, String scene, d.l_2 callback) {
        AdHelper adHelper = AdHelper.getInstance();
        if (!adHelper.canShow(AdsType.Interstitial, scene)) {
            return false;
        }
        adHelper.showInterstitialAd(context, scene, callback);
        return true;
    }
}
