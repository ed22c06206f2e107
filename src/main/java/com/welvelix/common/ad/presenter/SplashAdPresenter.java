package com.welvelix.common.ad.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.welvelix.common.ad.AdShowChecker;
import com.welvelix.common.ad.model.AdProviderEntity;
import com.welvelix.common.ad.presenter.callback.SplashAdListener;
import com.welvelix.common.ad.provider.AdProvider;
import com.welvelix.common.ad.provider.SplashAdProvider;

import lib.platform.common.ad.presenter.listener.AdPresenterListener;
import logging.Logger2;

/**
 * Loads the splash ad of one presenter (e.g. "S_Splash") into {@link #adContainer} and tells
 * {@link #showListener}. It loads only when {@link AdShowChecker#shouldShow} allows the
 * presenter; otherwise it reports the load as failed.
 */
public class SplashAdPresenter {
    public static final Logger2 logger = new Logger2("SplashAdPresenter");

    public final String adPresenterStr;
    public ViewGroup adContainer;
    public long maxWinScreenTime;
    public SplashAdListener showListener;
    public AdPresenterListener adPresenterListener;
    public boolean destroyed;
    public SplashAdProvider loadedAdProvider;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAdPresenter(String adPresenterStr) {
        this.adPresenterStr = adPresenterStr;
    }

    public void loadAd(Context context) {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (!AdShowChecker.shouldShow(adPresenterStr)) {
                logger.info("Shouldn't load splash ad of " + adPresenterStr);
                if (showListener != null) {
                    showListener.onAdFailed();
                }
                return;
            }
            SplashAdProvider provider = new SplashAdProvider(new AdProviderEntity("Adtiny", adPresenterStr));
            if (provider.loadAd(context, adContainer)) {
                loadedAdProvider = provider;
                if (adPresenterListener != null) {
                    adPresenterListener.onAdLoaded(adPresenterStr);
                }
                if (showListener != null) {
                    showListener.onAdLoaded(provider.getAdProviderEntity().adVendor);
                }
            } else if (showListener != null) {
                showListener.onAdFailed();
            }
        });
    }

    public boolean isAdLoaded() {
        return loadedAdProvider != null;
    }

    public AdProvider getLoadedAdProvider() {
        return loadedAdProvider;
    }

    public void destroy(Context context) {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (loadedAdProvider != null) {
            loadedAdProvider.destroy();
            loadedAdProvider = null;
        }
    }
}
