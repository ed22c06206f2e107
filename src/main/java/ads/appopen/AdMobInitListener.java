/*
 * Receives the Mobile Ads SDK's initialization result and logs each mediation adapter's class,
 * description and latency at debug level. It then tells the wrapped InitCallback that
 * initialization is complete. The callback fires once per result, after every adapter entry has
 * been logged, even when the map is empty.
 */
package ads.appopen;

import com.adtiny.core.AdProvider;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import ads.InitCallback;
import logging.Logger2;
import util.StringUtils;

import java.util.Map;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    public final AdProvider.AdProviderCallback callback;

    public AdMobInitListener(InitCallback initCallback) {
        this.callback = initCallback;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            String message = StringUtils.concat("Admob initialize complete, adapterClass: ", adapterClass);
            Logger2 logger = AdMobProvider.logger;
            logger.debug(message);
            // An adapter key may map to no status; in that case only the class name is logged.
            if (status != null) {
                logger.debug("Description: " + status.getDescription() + ", Latency: " + status.getLatency());
            }
        }
        ((InitCallback) this.callback).onInitComplete();
    }
}
