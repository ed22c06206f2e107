package shared.toolkit.base.remoteconfig;

import configkey.ConfigKey;

/** The key of one of the app's remote config values ("app" section unless given). */
public class RemoteConfigKey extends ConfigKey {

    public RemoteConfigKey(String name) {
        super("app", name);
    }

    public RemoteConfigKey(String section, String name) {
        super(section, name);
    }
}
