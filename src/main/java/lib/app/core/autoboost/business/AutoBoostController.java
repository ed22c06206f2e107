package lib.app.core.autoboost.business;

import android.content.Context;

import config.RemoteConfig;
import device.AppUtils;
import lib.app.core.autoboost.business.config.AutoBoostConfig;

/**
 * Auto boost timing: how often a boost may be suggested. The debug override (set on the auto
 * boost debug screen) wins; otherwise the remote config value "AutoBoostInterval" (ms), by
 * default {@link #DEFAULT_AUTO_BOOST_INTERVAL}.
 */
public final class AutoBoostController {
    public static final long DEFAULT_AUTO_BOOST_INTERVAL = 3 * 60 * 60 * 1000L;

    private AutoBoostController() {
    }

    public static long getDebugAutoBoostInterval(Context context) {
        return AutoBoostConfig.getDebugAutoBoostInterval(context);
    }

    public static long getAutoBoostInterval(Context context) {
        long debugInterval = getDebugAutoBoostInterval(context);
        if (debugInterval > 0) {
            return debugInterval;
        }
        return RemoteConfig.getInstance().getLong(AppUtils.getRemoteConfigKey(context, "AutoBoostInterval"), DEFAULT_AUTO_BOOST_INTERVAL);
    }
}
