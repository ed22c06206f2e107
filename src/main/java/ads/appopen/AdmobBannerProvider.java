package ads.appopen;

import android.content.Context;

import com.adtiny.core.AdHandlers;
import com.adtiny.core.AdsConfig;
import com.alsato.security.application.MainApplication;

/** AdMob's banner ad handler. */
public final class AdmobBannerProvider implements AdHandlers.BannerProvider {
    public final Context context;
    public final AdsConfig config;

    public AdmobBannerProvider(MainApplication application, AdsConfig config) {
        this.context = application.getApplicationContext();
        this.config = config;
    }
}
