package config;

import remoteconfig.RemoteConfigController;

/**
 * The app's remote config: the single {@link RemoteConfigController}. Serves typed values by section
 * and name ("app" / "ScanJunkInEntryInterval") or by key: the value received from remote config if
 * there is one, else the app's default, else the default the caller passes. Call
 * {@link #init(android.content.Context)} at application start; set the app's defaults with
 * {@link #setDefaults} and the remote-config stand-in with {@link #remoteSource}.
 */
public class ConfigManager extends RemoteConfigController {
    private static volatile ConfigManager instance;

    public ConfigManager() {
        super();
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }
}
