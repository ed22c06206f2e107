package subscription;

import android.content.Context;

import app.iap.LicenseManager;
import billing.LicenseApi;
import common.Logger;

/** Keeps the stored subscription licence in step with what the licence server reports. */
public class SubscriptionController {
    public static final Logger logger = new Logger("SubscriptionController");

    public final Context context;
    public final LicenseApi licenseApi;
    public final LicenseManager licenseManager;

    public SubscriptionController(Context context, LicenseApi licenseApi, LicenseManager licenseManager) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.licenseApi = licenseApi;
        this.licenseManager = licenseManager;
    }
}
