/*
 * Presenter actions for the upgrade screen: load a product group's offers, optionally forcing a
 * reload, start a purchase with a source string, restore purchases, and stop.
 */
package upgrade;

import androidx.annotation.NonNull;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import license.LicenseOffer;
import mvp.BaseView;

public interface UpgradePresenter extends BaseView {

    void onStop();

    void loadIabProductItems(LicenseUpgradePresenter.ProductGroup productGroup, boolean forceReload);

    void startPurchase(LicenseOffer licenseOffer, @NonNull String source);

    void restorePurchases(boolean userInitiated);
}
