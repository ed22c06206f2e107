package remoteconfig;

import org.json.JSONObject;

/**
 * A JSON-valued config entry (for example "ads" / "UnitIds"), read through the config source's
 * reader. Same as {@link ConfigObject}; this is the name most callers use for section values.
 */
public class JsonConfig extends ConfigObject {

    public JsonConfig(ConfigParser reader, JSONObject data) {
        super(reader, data);
    }
}
