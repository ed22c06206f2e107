package ads;

import android.os.SystemClock;

import com.adtiny.core.AdHelper;
import com.adtiny.core.AdProvider;

import admodel.AdUnitConfig;

/**
 * Hears that the ad provider finished starting: the ads manager becomes initialized, takes the
 * app-open ad units from the load config and starts loading the app-open ad.
 */
public class InitCallback implements AdProvider.AdProviderCallback {
    public final AdHelper adHelper;
    public final long startTime;

    public InitCallback(AdHelper adHelper, long startTime) {
        this.adHelper = adHelper;
        this.startTime = startTime;
    }

    @Override
    public void onInitComplete() {
        AdHelper.logger.info("==> onInitComplete, cost: " + (SystemClock.elapsedRealtime() - startTime) + "ms");
        adHelper.initialized = true;
        if (adHelper.adUnitConfig == null && adHelper.adLoadConfig != null) {
            String appOpenUnitIds = adHelper.adLoadConfig.getAppOpenUnitIds();
            if (appOpenUnitIds != null) {
                adHelper.adUnitConfig = new AdUnitConfig(appOpenUnitIds);
            }
        }
        if (adHelper.appOpenAd != null) {
            adHelper.appOpenAd.loadAd();
        }
    }
}
