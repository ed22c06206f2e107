package remoteconfig;

import org.json.JSONObject;

/** The parameters of one remote config object (such as the data report settings). */
public class ConfigParams extends ConfigObject {

    public ConfigParams(ConfigParser reader, JSONObject data) {
        super(reader, data);
    }
}
