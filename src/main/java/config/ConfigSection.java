package config;

import org.json.JSONObject;

import remoteconfig.ConfigObject;
import remoteconfig.ConfigParser;

/**
 * A JSON-valued section entry of the config (for example "ads" / "ConfigTiny"), as returned by
 * {@link ConfigManager#getConfigObject}: a {@link ConfigObject}.
 */
public class ConfigSection extends ConfigObject {

    public ConfigSection(ConfigParser reader, JSONObject data) {
        super(reader, data);
    }
}
