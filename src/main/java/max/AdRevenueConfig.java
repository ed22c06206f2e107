package max;

import android.content.Context;

import com.adtiny.core.AdHandlers;
import com.adtiny.core.AdHelper;
import com.adtiny.core.AdsAppStateController;
import com.adtiny.core.AdsConfig;
import com.alsato.security.application.MainApplication;

import adsmodel.AdsType;
import logging.Logger2;
import retry.RetryPolicy;

/**
 * AppLovin MAX's interstitial ad handler of the default mediation. {@link #config} is the ads
 * listener hub that its revenue goes to. An interstitial loads only in the foreground and when
 * the ads policy allows interstitials; the ad SDK stand-in fills it at once.
 */
public final class AdRevenueConfig implements AdHandlers.InterstitialProvider {
    public static final Logger2 LOG = new Logger2("MaxInterstitialAdProvider");

    public final Context context;
    public final AdsConfig config;
    public final RetryPolicy retryPolicy = new RetryPolicy();
    public boolean loaded;

    /** Loads the interstitial again when its retry is due. */
    public static final class RetryListener implements RetryPolicy.RetryListener {
        public final AdRevenueConfig revenueConfig;

        public RetryListener(AdRevenueConfig revenueConfig) {
            this.revenueConfig = revenueConfig;
        }

        @Override
        public void run() {
            revenueConfig.loadAd();
        }
    }

    public AdRevenueConfig(MainApplication application, AdsConfig config) {
        this.context = application.getApplicationContext();
        this.config = config;
    }

    public void loadAd() {
        if (loaded) {
            LOG.debug("Skip loading, already loaded");
            return;
        }
        if (!AdsAppStateController.isAppInForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }
        if (!AdHelper.getInstance().canShow(AdsType.Interstitial, null)) {
            LOG.debug("Skip loading, should not load");
            return;
        }
        loaded = true;
        retryPolicy.reset();
    }
}
