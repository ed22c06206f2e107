package shared.app.main.autoboost.business;

import android.content.Context;

import lib.app.core.autoboost.business.config.AutoBoostConfig;

/**
 * The auto boost switch as the suggestion dialogs reach it (stored by AutoBoostConfig).
 */
public final class AutoBoostConfigHost {
    private AutoBoostConfigHost() {
    }

    public static void setAutoBoostEnabled(Context context, boolean enabled) {
        AutoBoostConfig.setAutoBoostEnabled(context, enabled);
    }
}
