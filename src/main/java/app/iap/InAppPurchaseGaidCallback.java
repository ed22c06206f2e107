/*
 * A GaidCallback that launches an in-app purchase on its BillingManager once the id lookup ends,
 * whether it succeeds or fails. It first records the ids on the manager so that buildAccountId and
 * buildProfileTrackIds see them, then calls launchInAppPurchase with the stored activity, product,
 * profile id and listener.
 */
package app.iap;

import android.app.Activity;

import androidx.annotation.NonNull;

import license.LicenseOffer;
import app.license.presenter.InAppPurchaseListener;

public final class InAppPurchaseGaidCallback implements AdIdProvider.GaidCallback {
    public final LicenseOffer.ProductDetailsEntry productDetails;
    public final BillingManager manager;
    public final Activity activity;
    public final BillingManager.PurchaseListener listener;
    public final String profileId;

    public InAppPurchaseGaidCallback(BillingManager billingManager, Activity activity, LicenseOffer.ProductDetailsEntry productDetailsEntry, String profileSceneId, InAppPurchaseListener inAppPurchaseListener) {
        this.manager = billingManager;
        this.activity = activity;
        this.productDetails = productDetailsEntry;
        this.profileId = profileSceneId;
        this.listener = inAppPurchaseListener;
    }

    @Override
    public final void onFetchFailure(String str) {
        BillingManager.LOG.error("pay_inapp_product onFetchGaidFailure", null);
        // A null Firebase id keeps any fallbackId the manager already had.
        if (str != null) {
            this.manager.fallbackId = str;
        }
        manager.launchInAppPurchase(activity, productDetails, profileId, listener);
    }

    @Override
    public final void onFetchSuccess(@NonNull String str, String str2) {
        BillingManager.LOG.debug("pay_inapp_product onFetchGaidSuccess");
        // On success both ids are overwritten, so a null Firebase id replaces an earlier
        // fallbackId.
        this.manager.advertisingId = str;
        this.manager.fallbackId = str2;
        manager.launchInAppPurchase(activity, productDetails, profileId, listener);
    }

}
