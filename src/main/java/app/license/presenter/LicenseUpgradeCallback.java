/*
 * Wraps the upgrade presenter as a LicenseManager upgrade callback and declares no methods beyond
 * its constructor.
 */
package app.license.presenter;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.iap.LicenseManager;

public final class LicenseUpgradeCallback implements LicenseManager.UpgradeCallback {
    public final LicenseUpgradePresenter presenter;

    public LicenseUpgradeCallback(LicenseUpgradePresenter presenter) {
        this.presenter = presenter;
    }
}
