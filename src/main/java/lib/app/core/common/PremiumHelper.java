package lib.app.core.common;

import android.content.Context;

import org.greenrobot.eventbus.Subscribe;

import app.iap.LicenseManager;
import common.Logger;
import lib.common.core.tracker.EasyTracker;

/**
 * Follows the user's licence: on every licence change (posted on the event bus by
 * {@link LicenseManager}) it stores whether the user is premium ("is_pro" in the "main"
 * preferences) and reports it as the tracker's "pro" user property.
 */
public class PremiumHelper {
    public static final Logger logger = new Logger("PremiumHelper");
    public static volatile PremiumHelper instance;

    public final Context context;

    public PremiumHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Subscribe
    public void onLicenseChanged(LicenseManager.LicenseChangedEvent event) {
        boolean pro = LicenseManager.getInstance(context).isProLicense();
        logger.debug("License changed, pro: " + pro);
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_pro", pro).apply();
        EasyTracker.getInstance().setUserProperty("pro", String.valueOf(pro));
    }
}
