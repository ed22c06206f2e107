package lib.platform.common.ad.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adtiny.core.AdHelper;
import com.adtiny.core.d;

import adsmodel.AdsType;
import lib.platform.common.ad.model.AdRequestParams;
import lib.platform.common.ad.presenter.listener.AdPresenterListener;
import logging.Logger2;

/**
 * Loads and shows one full-screen ad (app-open or interstitial) through the ads manager, and tells
 * {@link #adPresenterListener}. The ad counts as loaded when the app's ads policy allows the kind
 * (the ad SDK stand-in fills at once); showing it goes through the same policy for the scene.
 */
public class AdPresenter extends ShowableAdPresenter {
    public static final Logger2 logger = new Logger2("AdPresenter");

    public final AdRequestParams params;
    public AdPresenterListener adPresenterListener;
    public boolean loaded;
    public boolean released;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdPresenter(AdRequestParams params) {
        this.params = params;
    }

    /** The ads-policy kind of this presenter's ad. */
    public AdsType getAdsType() {
        return params.adType == AdType.Interstitial ? AdsType.Interstitial : AdsType.AppOpen;
    }

    /** The scene name the ad is shown in. */
    public String getScene() {
        if (params.scene != null) {
            return params.scene;
        }
        return params.adType == AdType.Interstitial ? "I_Default" : "O_AppOpen";
    }

    public void load(Context context) {
        if (released) {
            return;
        }
        boolean allowed = AdHelper.getInstance().canShow(getAdsType(), null);
        handler.post(() -> {
            if (released) {
                return;
            }
            loaded = allowed;
            AdPresenterListener listener = adPresenterListener;
            if (listener == null) {
                return;
            }
            if (allowed) {
                listener.onAdLoaded(params.adType + "_" + getScene());
            } else {
                logger.debug("Ad not allowed, scene: " + getScene());
                listener.onAdError();
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return loaded && !released;
    }

    public void show(Activity activity) {
        if (!isLoaded()) {
            return;
        }
        loaded = false;
        if (getAdsType() == AdsType.Interstitial) {
            AdHelper.getInstance().showInterstitialAd(activity, getScene(), new d.l_2() {
                @Override
                public void a() {
                    onShowFailed();
                }

                @Override
                public void onAdClosed() {
                    onClosed();
                }

                @Override
                public void onAdShowed() {
                    onShown();
                }
            });
        } else {
            AdHelper.getInstance().showAppOpenAd(activity, getScene(), new d.k_2() {
                @Override
                public void a() {
                    onShowFailed();
                }

                @Override
                public void onAdClosed() {
                    onClosed();
                }

                @Override
                public void onAdShowed() {
                    onShown();
                }
            });
        }
    }

    private void onShown() {
        if (adPresenterListener != null) {
            adPresenterListener.onAdShown();
            adPresenterListener.onAdImpression();
        }
    }

    private void onClosed() {
        if (adPresenterListener != null) {
            adPresenterListener.onAdClosed();
        }
    }

    private void onShowFailed() {
        if (adPresenterListener != null) {
            adPresenterListener.onAdError();
        }
    }

    public void release(Context context) {
        released = true;
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }
}
