package adbase;

import android.app.Activity;

/**
 * The ad units and load settings of the ad stack, built from remote config: interstitial, native
 * ({@link #b}) and app-open units, the AdMob app-open fallback unit (and whether it is always
 * used), the landing screen that shows an ad when the app comes back to the front, and the load
 * timeout.
 */
public class AdLoadConfig {
    public final String interstitialUnitId;
    /** The native ad unit id. */
    public final String b;
    public final String appOpenUnitId;
    public final String appOpenAdmobFallbackUnitId;
    public final boolean appOpenAdmobAlwaysFallback;
    public final Class<? extends Activity> backToFrontActivityClass;
    public final long loadTimeoutMillis;

    public AdLoadConfig(String interstitialUnitId, String nativeUnitId, String appOpenUnitId, String appOpenAdmobFallbackUnitId,
                        boolean appOpenAdmobAlwaysFallback, Class<? extends Activity> backToFrontActivityClass, long loadTimeoutMillis) {
        this.interstitialUnitId = interstitialUnitId;
        this.b = nativeUnitId;
        this.appOpenUnitId = appOpenUnitId;
        this.appOpenAdmobFallbackUnitId = appOpenAdmobFallbackUnitId;
        this.appOpenAdmobAlwaysFallback = appOpenAdmobAlwaysFallback;
        this.backToFrontActivityClass = backToFrontActivityClass;
        this.loadTimeoutMillis = loadTimeoutMillis;
    }

    /** The app-open units to load, as a JSON array text: the fallback unit when it is always used or no unit is set. */
    public String getAppOpenUnitIds() {
        String unit = appOpenAdmobAlwaysFallback || appOpenUnitId == null || appOpenUnitId.isEmpty()
                ? appOpenAdmobFallbackUnitId : appOpenUnitId;
        if (unit == null || unit.isEmpty()) {
            return null;
        }
        return unit.trim().startsWith("[") ? unit : new org.json.JSONArray().put(unit).toString();
    }

    @Override
    public String toString() {
        return "AdLoadConfig{interstitial=" + interstitialUnitId + ", native=" + b + ", appOpen=" + appOpenUnitId
                + ", appOpenAdmobFallback=" + appOpenAdmobFallbackUnitId + ", alwaysFallback=" + appOpenAdmobAlwaysFallback
                + ", backToFront=" + (backToFrontActivityClass == null ? null : backToFrontActivityClass.getSimpleName())
                + ", loadTimeout=" + loadTimeoutMillis + "}";
    }
}
