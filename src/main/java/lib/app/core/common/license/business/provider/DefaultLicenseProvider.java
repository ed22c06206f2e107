package lib.app.core.common.license.business.provider;

import android.content.Context;

import app.iap.LicenseManager;
import licenses.License;

/** Supplies the licence recorded in the licence preferences. */
public class DefaultLicenseProvider implements LicenseManager.LicenseProvider {
    public final LicenseManager.Config config;

    public DefaultLicenseProvider(LicenseManager.Config config) {
        this.config = config;
    }

    @Override
    public License getLicense(Context context) {
        return License.fromJson(config.getValue(context, LicenseManager.KEY_LICENSE));
    }
}
