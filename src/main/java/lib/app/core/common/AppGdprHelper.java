package lib.app.core.common;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import common.Logger;
import lib.common.core.gdpr.GdprController;
import lib.common.core.gdpr.GdprManager;
import lib.common.core.gdpr.GdprStore;
import lib.common.core.tracker.EasyTracker;
import region.RegionHelper;

/**
 * The app's GDPR rules. Where GDPR applies (the user's region is in the EEA, the UK or
 * Switzerland), the app runs in limited mode until the user has granted every consent in
 * {@link #REQUIRED_IDS}.
 */
public class AppGdprHelper {
    public static final Logger logger = new Logger("AppGdprHelper");
    public static final int[] REQUIRED_IDS = {GdprStore.ID_ANALYTICS, GdprStore.ID_CRASH_REPORT};
    public static final Set<String> GDPR_REGIONS = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT",
            "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH"));

    /** Takes the consent answers: analytics consent switches the event tracker on or off. */
    public static class GdprInitCallback implements GdprController.InitCallback {
        public final Context context;

        public GdprInitCallback(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (GdprManager.instance != null) {
                GdprManager.instance.controller.attach(this.context);
            }
        }

        @Override
        public void onConsentChanged(int id, boolean granted) {
            logger.debug("Consent " + id + " changed to " + granted);
            if (id == GdprStore.ID_ANALYTICS) {
                EasyTracker.getInstance().enabled = granted;
            }
        }
    }

    public static boolean isGdprRegion(Context context) {
        String region = RegionHelper.getRegion(context).countryCode;
        return region != null && GDPR_REGIONS.contains(region.toUpperCase());
    }

    public static boolean isLimitedMode(Context context) {
        if (!isGdprRegion(context)) {
            return false;
        }
        GdprStore store = GdprController.getStore();
        if (store.context == null) {
            store.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        for (int id : REQUIRED_IDS) {
            if (!store.isGranted(id)) {
                return true;
            }
        }
        return false;
    }
}
