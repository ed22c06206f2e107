package ads;

import com.adtiny.core.AdProvider;
import com.adtiny.core.AdsConfig;
import com.alsato.security.application.MainApplication;

/** Builds the ad provider of one mediation (AdMob or the default one) with the listener hub. */
public interface AdProviderFactory {
    AdProvider create(MainApplication application, AdsConfig adsConfig);
}
