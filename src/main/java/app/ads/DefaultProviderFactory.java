package app.ads;

import com.adtiny.core.AdProvider;
import com.adtiny.core.AdsConfig;
import com.alsato.security.application.MainApplication;

import ads.AdProviderFactory;

/** Builds the default mediation's ad provider. */
public final class DefaultProviderFactory implements AdProviderFactory {
    @Override
    public AdProvider create(MainApplication application, AdsConfig adsConfig) {
        return new DefaultAdProvider(application, adsConfig);
    }
}
