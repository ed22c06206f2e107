package lib.app.main.config;

import android.content.Context;

import appconfig.ConfigProvider;
import configkey.ConfigKey;

/** Config keys of the push message handling (in the app's config section). */
public final class PushMsgHelper {

    private PushMsgHelper() {
    }

    public static ConfigKey getConfigKey(Context context, String name) {
        return ConfigProvider.getConfigKey(context, name);
    }
}
