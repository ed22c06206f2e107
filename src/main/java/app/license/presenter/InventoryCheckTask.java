/*
 * Acts on the result of a purchase inventory query for the license upgrade screen. It tells the
 * view the query finished, then restores from the first in-app purchase if there is one. Failing
 * that it restores from the first subscription, and failing both it reports that no purchase was
 * found.
 */
package app.license.presenter;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import java.util.List;

import upgrade.LicenseUpgradeView;
import purchases.PurchaseResult;

public final class InventoryCheckTask implements Runnable {
    public final LicenseUpgradePresenter.InventoryListener callbackOwner;
    public final PurchaseResult inventory;

    public InventoryCheckTask(LicenseUpgradePresenter.InventoryListener callbackOwner, PurchaseResult inventory, boolean retry) {
        this.callbackOwner = callbackOwner;
        this.inventory = inventory;
    }

    @Override
    public void run() {
        LicenseUpgradeView view = (LicenseUpgradeView) callbackOwner.presenter.view;
        // Nothing runs, not even onInventoryQueried, once the presenter no longer has a view.
        if (view == null) {
            return;
        }
        view.onInventoryQueried();
        PurchaseResult userInventory = inventory;
        // A null inventory is only logged, so the view gets onInventoryQueried but neither a found
        // nor a not-found result.
        if (userInventory == null) {
            LicenseUpgradePresenter.logger.info("user inventory should not be null");
        } else {
            List < Purchase > PurchasesList = userInventory.inAppPurchases;
            // In-app purchases take priority over subscriptions, and only the first element of a
            // list is used.
            if (PurchasesList == null || PurchasesList.size() <= 0) {
                PurchasesList = userInventory.subsPurchases;
                if (PurchasesList == null || PurchasesList.size() <= 0) {
                    view.onNoPurchaseFound();
                } else {
                    LicenseUpgradePresenter.logger.info("==> go to SubsPurchases check handleIabProSubPurchaseInfo");
                    LicenseUpgradePresenter.handleIabProSubPurchase(callbackOwner.presenter, userInventory.subsPurchases.get(0));
                }
            } else {
                LicenseUpgradePresenter.logger.info("==> go to handleIabProInAppPurchaseInfo");
                LicenseUpgradePresenter.handleIabProInAppPurchase(callbackOwner.presenter, userInventory.inAppPurchases.get(0));
            }
        }
    }
}
