package shared.remote.config.key.util;

import android.content.Context;

import lib.config.remote.key.factory.RemoteConfigKeys;
import shared.toolkit.base.remoteconfig.RemoteConfigKey;

/**
 * Makes the keys of the app's own remote config values (the "app" section).
 */
public final class RemoteConfigKeyFactory {
    private RemoteConfigKeyFactory() {
    }

    public static RemoteConfigKey create(Context context, String name) {
        return RemoteConfigKeys.create(context, name);
    }
}
