package lib.common.ads.config;

import android.content.Context;

/**
 * Where the ads parameters are fetched from: {@link #serverHost} (set by the app at start; a test
 * can point it at this machine). Nothing is fetched from here.
 */
public class AdsServerConfig {
    private static volatile AdsServerConfig instance;

    public final Context context;
    public volatile String serverHost;

    private AdsServerConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AdsServerConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AdsServerConfig.class) {
                if (instance == null) {
                    instance = new AdsServerConfig(context);
                }
            }
        }
        return instance;
    }
}
