package lib.platform.common.config;

import org.json.JSONObject;

import remoteconfig.ConfigReader;

/** The ads section of the remote config: its JSON data and the reader for it. */
public class AdRemoteConfig {
    public final ConfigReader configSource;
    public final JSONObject configData;

    public AdRemoteConfig(ConfigReader configSource, JSONObject configData) {
        this.configSource = configSource;
        this.configData = configData == null ? new JSONObject() : configData;
    }
}
