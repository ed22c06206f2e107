package billing;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

/** Hears the product details a query returned (a list of SkuDetails; null on failure). */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, ArrayList list);
}
