/*
 * Handles one SKU details response in the chain of queries that BillingManager.queryProductPrices
 * starts. Each successful response adds its details to a list shared along the chain. While
 * queries remain, it removes the next one and sends it with a fresh fetcher that holds the same
 * lists. After the last response, each collected SkuDetails becomes a PriceInfo and an entry in
 * the manager's productDetailsById, and a DispatchRunnable with the manager and callback is posted
 * to the main looper.
 */
package app.iap;

import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.ads.DispatchRunnable;
import billing.SkuDetailsResponseListener;
import common.Logger;
import license.LicenseOffer;

public final class SkuDetailsFetcher implements SkuDetailsResponseListener {
    public final BillingManager manager;
    public final BillingManager.ProductCallback callback;
    public final List details;
    public final List pendingQueries;

    public SkuDetailsFetcher(BillingManager manager, BillingManager.ProductCallback productCallback, List arrayList, List list) {
        this.manager = manager;
        this.callback = productCallback;
        this.details = arrayList;
        this.pendingQueries = list;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, ArrayList list) {
        BillingManager billingManager = this.manager;
        BillingManager.ProductCallback productCallback = this.callback;
        Handler mainHandler = billingManager.mainHandler;
        // A nonzero code stops the chain and posts UiActionRunnable code 0, which calls
        // onBillingError. Details collected so far never reach productDetailsById.
        if (billingResult.a != 0) {
            mainHandler.post(new UiActionRunnable(productCallback, 0));
            return;
        }
        if (list == null) {
            mainHandler.post(new androidx.activity.ScreenStepRunnable(productCallback, 28));
            return;
        }
        String sb = "skuDetailsList :" + list;
        Logger logger = BillingManager.LOG;
        logger.debug(sb);
        this.details.addAll(list);
        if (this.pendingQueries.size() > 0) {
            // Query the next pending product type
            SkuDetailsParams subsFlag = (SkuDetailsParams) this.pendingQueries.get(0);
            // Removing from the shared list is what moves the chain forward, since the next
            // fetcher sees one query fewer.
            this.pendingQueries.remove(0);
            com.android.billingclient.api.b billingClient = billingManager.billingClient;
            if (billingClient == null) {
                mainHandler.post(new androidx.compose.ui.platform.ScreenFollowUpRunnable(productCallback, 24));
            } else {
                SkuDetailsResponseListener listener = new SkuDetailsFetcher(billingManager, productCallback, details, pendingQueries);
                billingClient.e(subsFlag, listener);
            }
        } else {
            logger.debug("Get IAB SkuDetailInfos count: " + this.details.size());
            for (SkuDetails next : (List<SkuDetails>) this.details) {
                LicenseOffer.PriceInfo priceInfo = new LicenseOffer.PriceInfo();
                priceInfo.currencyCode = next.b.optString("price_currency_code");
                JSONObject json = next.b;
                // Micros are divided by one million, so 4990000 becomes 4.99.
                priceInfo.price = json.optLong("price_amount_micros") / 1000000.0d;
                LicenseOffer.ProductDetailsEntry productDetailsEntry = new LicenseOffer.ProductDetailsEntry(priceInfo, next);
                // Details without a product id are skipped, and a repeated id replaces the earlier
                // entry.
                if (!TextUtils.isEmpty(json.optString("productId"))) {
                    billingManager.productDetailsById.put(json.optString("productId"), productDetailsEntry);
                }
            }
            mainHandler.post(new DispatchRunnable(27, billingManager, productCallback));
        }
    }
}
