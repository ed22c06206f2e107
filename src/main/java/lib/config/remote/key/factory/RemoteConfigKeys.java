package lib.config.remote.key.factory;

import android.content.Context;

import shared.toolkit.base.remoteconfig.RemoteConfigKey;

/** Makes the config keys of the app's own ("app" section) remote config values. */
public class RemoteConfigKeys {

    public static RemoteConfigKey create(Context context, String name) {
        return new RemoteConfigKey("app", name);
    }
}
