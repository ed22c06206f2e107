/*
 * Creates the Mobile Ads based AdProvider from the application and ads config; each call returns a
 * new AdMobProvider.
 */
package ads.appopen;

import androidx.annotation.NonNull;

import com.adtiny.core.AdProvider;
import com.adtiny.core.AdsConfig;
import com.alsato.security.application.MainApplication;

import ads.AdProviderFactory;

public final class AdMobProviderFactory implements AdProviderFactory {
    @Override
    @NonNull
    public final AdProvider create(@NonNull MainApplication application, @NonNull AdsConfig adsConfig) {
        return new AdMobProvider(application, adsConfig);
    }
}
