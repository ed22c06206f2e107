package lib.common.core.remoteconfig;

import config.ConfigManager;
import lib.app.core.application.AssetFetcher;

/**
 * Brings the app's config up to date: makes sure the config manager is set up, takes the default
 * values, uses the bundled config asset as remote source when the app set no other one, and
 * refreshes.
 */
public class ConfigRefresher {
    public final XConfig xConfig;
    public final RemoteConfigParams params;
    public final AssetFetcher assetFetcher;

    public ConfigRefresher(XConfig xConfig, RemoteConfigParams params, AssetFetcher assetFetcher) {
        this.xConfig = xConfig;
        this.params = params;
        this.assetFetcher = assetFetcher;
    }

    /** Refreshes with the given defaults; returns true when new remote values were taken. */
    public boolean refresh(DefaultConfigSource defaults) {
        ConfigManager manager = xConfig.getConfigManager();
        if (!manager.isReady) {
            manager.init(assetFetcher.context);
        }
        xConfig.params = params;
        if (defaults != null) {
            manager.setDefaults(defaults.getDefaults(assetFetcher.context));
        }
        if (manager.remoteSource == null) {
            manager.remoteSource = assetFetcher;
        }
        return manager.refresh();
    }
}
