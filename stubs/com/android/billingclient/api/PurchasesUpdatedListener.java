// Stand-in for Google Play Billing (com.android.billingclient; see b.java).
package com.android.billingclient.api;

import java.util.List;

/** Told about purchases made through a purchase flow (or their failure). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
