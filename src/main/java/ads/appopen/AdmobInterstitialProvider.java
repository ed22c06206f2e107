package ads.appopen;

import android.content.Context;

import com.adtiny.core.AdHandlers;
import com.adtiny.core.AdsConfig;
import com.alsato.security.application.MainApplication;

/** AdMob's interstitial ad handler: the ads manager shows interstitials through it. */
public final class AdmobInterstitialProvider implements AdHandlers.InterstitialProvider {
    public final Context context;
    public final AdsConfig config;

    public AdmobInterstitialProvider(MainApplication application, AdsConfig config) {
        this.context = application.getApplicationContext();
        this.config = config;
    }
}
