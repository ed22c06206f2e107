package com.smaato.sdk.core.network.interceptors;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import app.iap.BillingManager;
import app.license.ui.LicenseUpgradeActivity;
import app.iap.PurchaseValidationTask;

/**
 * Two lambdas that R8 placed in a Smaato package. The purchases-updated callback of
 * {@link BillingManager}: each reported purchase is checked on the main thread by PurchaseValidationTask, which
 * tells the manager's purchase listener; a failed flow tells the listener its response code on
 * the main thread. Without a pending purchase listener nothing is done. And the "restore purchases"
 * title-bar button of {@link LicenseUpgradeActivity}: a click asks the presenter to restore, as the
 * user's own request.
 */
public final class PurchaseActionListener implements PurchasesUpdatedListener, View.OnClickListener {
    public final BillingManager billingManager;
    public final LicenseUpgradeActivity activity;

    public PurchaseActionListener(BillingManager billingManager) {
        this.billingManager = billingManager;
        this.activity = null;
    }

    public PurchaseActionListener(LicenseUpgradeActivity activity) {
        this.billingManager = null;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getPresenter().restorePurchases(true);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        BillingManager manager = this.billingManager;
        BillingManager.PurchaseListener listener = manager.purchaseListener;
        if (listener == null) {
            return;
        }
        int responseCode = billingResult.a;
        if (responseCode == 0 && purchases != null && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                // Checked on the main thread, as Play reports it: the listener updates the screen
                // and starts the licence confirmation task.
                new Handler(Looper.getMainLooper()).post(new PurchaseValidationTask(manager, purchase, listener, responseCode));
            }
        } else {
            // An OK result without purchases is a failure too: nothing was bought.
            int failedCode = responseCode == 0 ? 6 : responseCode;
            new Handler(Looper.getMainLooper()).post(() -> listener.onPurchaseFailed(failedCode));
        }
    }
}
