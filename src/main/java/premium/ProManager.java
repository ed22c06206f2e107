package premium;

import android.content.Context;

import app.iap.FreeTrialTracker;
import app.iap.LicenseManager;
import billing.LicenseConfigRegistry;
import common.AppHandlers;
import licenses.License;
import licenses.SubscriptionLicense;
import logging.Logger2;

/**
 * Holds the app's licence controller. {@code helper.controller.refresh()} (run at start and on
 * every remote config refresh) sets the licence module up (licence configuration and free-trial
 * tracking, which the upgrade screens need) and re-checks the stored licence: a subscription whose
 * period is over is replaced by the free licence.
 */
public final class ProManager {
    public static final Logger2 logger = new Logger2("ProManager");
    public static final LicenseHelper helper = new LicenseHelper();

    private ProManager() {
    }

    /** The licence controller of the app. */
    public static final class LicenseHelper implements LicenseConfigRegistry.Provider, FreeTrialTracker.Tracker {
        public final Controller controller = new Controller(this);
    }

    /** Keeps the licence module set up and the stored licence current. */
    public static final class Controller {
        public final LicenseHelper helper;

        Controller(LicenseHelper helper) {
            this.helper = helper;
        }

        public void refresh() {
            if (!LicenseConfigRegistry.hasProvider()) {
                LicenseConfigRegistry.register(helper);
            }
            if (!FreeTrialTracker.hasTracker()) {
                FreeTrialTracker.tracker = helper;
            }
            Context context = AppHandlers.application;
            if (context == null) {
                logger.warn("No application context, licence not refreshed");
                return;
            }
            LicenseManager licenseManager = LicenseManager.getInstance(context);
            License license = licenseManager.getLicense();
            if (license instanceof SubscriptionLicense
                    && ((SubscriptionLicense) license).endTime <= System.currentTimeMillis()
                    && license.type > License.TYPE_FREE) {
                logger.info("Subscription expired, back to the free licence");
                License free = new License();
                free.type = License.TYPE_FREE;
                free.status = License.STATUS_OK;
                licenseManager.saveLicense(free);
            }
            logger.debug("Licence refreshed, pro: " + licenseManager.isProLicense());
        }
    }
}
