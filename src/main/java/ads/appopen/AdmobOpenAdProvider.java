package ads.appopen;

import android.content.Context;

import com.adtiny.core.AdHandlers;
import com.adtiny.core.AdsConfig;
import com.alsato.security.application.MainApplication;

/** AdMob's handler the provider hands out for native ads. */
public final class AdmobOpenAdProvider implements AdHandlers.NativeProvider {
    public final Context context;
    public final AdsConfig config;

    public AdmobOpenAdProvider(MainApplication application, AdsConfig config) {
        this.context = application.getApplicationContext();
        this.config = config;
    }
}
