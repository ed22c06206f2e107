/*
 * Holds the state of one product price query started by
 * LicenseUpgradePresenter.loadIabProductItems: the error handler, the items keyed by item id, and
 * the parsed offer summary, each exposed through a getter. A billing failure becomes an exception
 * passed to the same error handler the presenter uses for configuration failures.
 */
package com.welvelix.license.ui.presenter;

import java.util.LinkedHashMap;
import java.util.Map;

import app.iap.BillingManager;
import billing.OfferListener;
import model.PurchaseRecord;

public final class IabQueryCallback implements BillingManager.ProductCallback {
    public final LicenseUpgradePresenter presenter;
    public final LicenseUpgradePresenter.ErrorCallback errorCallback;
    public final Map<String, PurchaseRecord> productItemMap;
    public final OfferListener itemInfoSummary;

    public IabQueryCallback(LicenseUpgradePresenter licenseUpgradePresenter, IabItemsErrorHandler iabItemsErrorHandler, LinkedHashMap<String, PurchaseRecord> linkedHashMap, OfferListener offerListener) {
        this.presenter = licenseUpgradePresenter;
        this.errorCallback = iabItemsErrorHandler;
        this.productItemMap = linkedHashMap;
        this.itemInfoSummary = offerListener;
    }

    /** Names of the fields in the product price flow. */
    public final LicenseUpgradePresenter.ErrorCallback getSkuListener() {
        return errorCallback;
    }

    public final Map<String, PurchaseRecord> getProducts() {
        return productItemMap;
    }

    public final OfferListener getExtraInfo() {
        return itemInfoSummary;
    }

    @Override
    public final void onBillingError() {
        Exception e = new Exception("BillingError : Misc");
        ((IabItemsErrorHandler) this.errorCallback).onError(e);
    }
}
