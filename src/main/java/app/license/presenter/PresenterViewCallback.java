/*
 * Pairs the upgrade presenter with a specific view as a LicenseManager view callback. Both are
 * fixed at construction and no methods are declared.
 */
package app.license.presenter;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.iap.LicenseManager;
import upgrade.LicenseUpgradeView;

public final class PresenterViewCallback implements LicenseManager.ViewCallback {
    public final LicenseUpgradePresenter presenter;
    public final LicenseUpgradeView view;

    public PresenterViewCallback(LicenseUpgradePresenter presenter, LicenseUpgradeView view) {
        this.presenter = presenter;
        this.view = view;
    }
}
