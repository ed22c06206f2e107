/*
 * Gives ad logging the ad SDK's resolver, cached in a static field after the first lookup, and the
 * ad-log event URL under the shared endpoint base.
 */
package app.ad.log;

import app.adsdk.AdSdk;
import app.adsdk.Resolver;
import appconfig.ConfigProvider;
import app.net.Endpoints;

public final class AdLogHelper {
    public static Resolver resolver;

    public static Resolver getResolver() {
        // A failed lookup is swallowed, so null is returned and the next call tries again.
        try {
            ConfigProvider.trace("getResolver");
            if (resolver == null) {
                resolver = AdSdk.getInstance().components.getResolver();
            }
        } catch (Exception e) {
        }
        return resolver;
    }

    public static String getAdLogEventUrl() {
        return Endpoints.baseUrl + "/ad_log_event/";
    }
}
