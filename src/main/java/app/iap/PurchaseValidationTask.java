/*
 * Checks one purchase reported to a BillingManager and tells its PurchaseListener the outcome. The
 * purchase's original JSON and signature are verified against the manager's public key. A verified
 * purchase goes to onPurchased. Then, unless its order id already has a timestamp in a private
 * preferences file, revenue events are sent to Analytics and a TrackPurchaseTask thread is
 * started. A null purchase or a bad signature goes to onPurchaseFailed instead.
 */
package app.iap;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.common.util.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import analytics.Analytics;
import license.LicenseOffer;
import purchases.SignatureVerifier;
import tracking.TrackPurchaseTask;

public final class PurchaseValidationTask implements Runnable {
    public final BillingManager manager;
    public final Purchase purchase;
    public final BillingManager.PurchaseListener listener;
    /**
     * Passed to onPurchaseFailed when the signature check fails.
     */
    public final int responseCode;

    public PurchaseValidationTask(BillingManager manager, Purchase purchase, BillingManager.PurchaseListener purchaseListener, int responseCode) {
        this.manager = manager;
        this.purchase = purchase;
        this.listener = purchaseListener;
        this.responseCode = responseCode;
    }

    @Override
    public final void run() {
        BillingManager manager = this.manager;
        Purchase purchase = this.purchase;
        BillingManager.PurchaseListener listener = this.listener;
        if (purchase != null) {
            String originalJson = purchase.a;
            String signature = purchase.b;
            String publicKey = manager.billingConfig.publicKey;
            // An empty key throws a RuntimeException out of run, so no listener method is called
            // in that case.
            if (TextUtils.isEmpty(publicKey)) {
                throw new RuntimeException("Your app's public key is invalid");
            }
            boolean verified;
            try {
                verified = SignatureVerifier.verifyPurchase(publicKey, originalJson, signature);
            } catch (IOException e) {
                Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                verified = false;
            }
            if (verified) {
                // The listener hears of the purchase before any tracking work starts.
                listener.onPurchased(purchase);
                String orderId = purchase.c.optString("orderId");
                Context context = manager.appContext;
                // Mode 0 is MODE_PRIVATE. This file maps order ids to the time they were tracked,
                // and a missing file or key reads as 0 in the check below.
                SharedPreferences sharedPreferences = context.getSharedPreferences("purchase_track_history_config", 0);
                // Each order is tracked only once
                if ((sharedPreferences == null ? 0L : sharedPreferences.getLong(orderId, 0L)) <= 0L) {
                    ArrayList<String> skus = purchase.b();
                    if (!CollectionUtils.isEmpty(skus)) {
                        HashMap<String, LicenseOffer.ProductDetailsEntry> productDetailsById = manager.productDetailsById;
                        if (!productDetailsById.isEmpty()) {
                            // Only the purchase's first product id is looked up, and only products
                            // whose details SkuDetailsFetcher stored produce events.
                            String productId = skus.get(0);
                            LicenseOffer.ProductDetailsEntry entry = productDetailsById.get(productId);
                            if (entry != null) {
                                LicenseOffer.PriceInfo priceInfo = entry.priceInfo;
                                double price = priceInfo.price;
                                SkuDetails skuDetails = entry.skuDetails;
                                String freeTrialPeriod = skuDetails.b.optString("freeTrialPeriod");
                                // A non-empty freeTrialPeriod in the SKU JSON marks a trial, and
                                // the period is then sent as well.
                                boolean isFreeTrial = !TextUtils.isEmpty(freeTrialPeriod);
                                if (isFreeTrial && FreeTrialTracker.hasTracker()) {
                                    FreeTrialTracker.tracker.getClass();
                                }
                                String currencyCode = priceInfo.currencyCode;
                                String skuType = skuDetails.a();
                                // Example: a 4.99 USD product named pro with no trial yields
                                // currency USD, value 4.99, is_free_trial false and product_id
                                // pro.
                                HashMap map = android.support.v4.media.MapLogHelper.mapOf("currency", currencyCode);
                                map.put("value", price);
                                map.put("type", "");
                                map.put("", skuType);
                                map.put("is_free_trial", isFreeTrial);
                                map.put("product_id", productId);
                                if (isFreeTrial) {
                                    map.put("free_trial_period", freeTrialPeriod);
                                }
                                // Both events carry the same map.
                                Analytics.getInstance().sendEvent("iap_purchase_estimate", map);
                                Analytics.getInstance().sendEvent("th_revenue_estimate", map);
                                long currentTimeMillis = System.currentTimeMillis();
                                SharedPreferences trackHistory = context.getSharedPreferences("purchase_track_history_config", 0);
                                SharedPreferences.Editor editor;
                                if (trackHistory == null) {
                                    editor = null;
                                } else {
                                    editor = trackHistory.edit();
                                }
                                if (editor != null) {
                                    // The timestamp is written only in this branch, where product
                                    // details were found, and apply saves it in the background.
                                    // When skus are empty or no details exist, the order stays
                                    // unmarked and is checked again next time.
                                    editor.putLong(orderId, currentTimeMillis);
                                    editor.apply();
                                }
                            }
                        }
                    }
                    String purchaseToken = purchase.a();
                    androidx.constraintlayout.core.state.MultiTypeDispatcher trackCallback = new androidx.constraintlayout.core.state.MultiTypeDispatcher(20);
                    // This thread starts for every order that has no stored timestamp, whether or
                    // not events were sent above.
                    new Thread(new TrackPurchaseTask(manager, purchaseToken, trackCallback)).start();
                }
            } else {
                String message = "Got a purchase: " + purchase + "; but signature is bad. Skipping...";
                BillingManager.LOG.error(message, null);
                listener.onPurchaseFailed(responseCode);
            }
        } else {
            // With no purchase there is nothing to verify, so the fixed code 6 is reported instead
            // of responseCode.
            listener.onPurchaseFailed(6);
        }
    }
}
