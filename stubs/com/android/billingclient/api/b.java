// Stand-in for the Google Play Billing client (com.android.billingclient.api.b is the obfuscated
// BillingClientImpl, whose fields the app touches directly). Billing needs the Play Store, which is
// not here, so this client answers unpaid: it connects, reports no purchases and no products, and
// refuses every purchase flow with BILLING_UNAVAILABLE. Nothing in the app can add a product or a
// purchase; only a test, from the test tree, may fill the static test hooks testSkuDetails,
// testPurchases and testFlowPurchases (a purchase still has to pass the app's own signature check
// and licence server).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import billing.BillingServiceConnection;
import billing.BillingSetupListener;
import billing.SkuDetailsResponseListener;

/**
 * The billing client. Fields as the app reads them: a the connection state (0 disconnected,
 * 1 connecting, 2 connected, 3 closed), d the broadcast manager, e the context, f the bound
 * billing service (never bound here), g its service connection, s the client's executor.
 */
public class b {
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int CLOSED = 3;

    /** Purchases a test wants the client to report, by product type; empty in the app. */
    public static final Map<String, List<Purchase>> testPurchases = new HashMap<>();
    /** Product details a test wants the catalogue to hold, by product type; empty in the app. */
    public static final Map<String, List<SkuDetails>> testSkuDetails = new HashMap<>();
    /** The purchase a test wants a purchase flow of a product to end with, by product id; empty in the app. */
    public static final Map<String, Purchase> testFlowPurchases = new HashMap<>();

    public volatile int a;
    public final boolean enablePendingPurchases;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final a_2 d;
    public final Context e;
    public Object f;
    public BillingServiceConnection g;
    public ExecutorService s;

    public b(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.enablePendingPurchases = enablePendingPurchases;
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.d = new a_2(listener);
        this.a = DISCONNECTED;
    }

    /** Whether the client is connected (isReady). */
    public boolean b() {
        return a == CONNECTED;
    }

    /**
     * Starts a purchase flow: there is no Play Store here, so it is refused, unless a test set the
     * purchase the flow of this product ends with; that one reaches the purchases listener on the
     * main thread, as Play reports it.
     */
    public BillingResult c(Activity activity, BillingFlowParams params) {
        if (!b()) {
            return new BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
        }
        Purchase purchase;
        synchronized (testFlowPurchases) {
            purchase = testFlowPurchases.get(params.skuDetailsList.get(0).getSku());
        }
        if (purchase == null) {
            return new BillingResult(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, "Google Play Store is not available in this build.");
        }
        mainHandler.post(() -> {
            PurchasesUpdatedListener listener = d.listener;
            if (listener != null) {
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);
                listener.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""), purchases);
            }
        });
        return new BillingResult(BillingClient.BillingResponseCode.OK, "");
    }

    /** The purchases of one product type ("inapp" or "subs"): none, unless a test set some. */
    public Purchase.PurchasesResult d(String skuType) {
        if (!b()) {
            return new Purchase.PurchasesResult(new BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected."), null);
        }
        if (skuType == null || skuType.isEmpty()) {
            return new Purchase.PurchasesResult(new BillingResult(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Please provide a valid SKU type."), null);
        }
        List<Purchase> purchases;
        synchronized (testPurchases) {
            List<Purchase> set = testPurchases.get(skuType);
            purchases = set == null ? new ArrayList<>() : new ArrayList<>(set);
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingClient.BillingResponseCode.OK, ""), purchases);
    }

    /**
     * Queries product details: no product catalogue without Play, so an empty list (or the asked
     * products among those a test set), on the main thread.
     */
    public void e(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!b()) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected."), null));
            return;
        }
        ArrayList<SkuDetails> found = new ArrayList<>();
        synchronized (testSkuDetails) {
            List<SkuDetails> set = testSkuDetails.get(params.a);
            if (set != null) {
                for (SkuDetails details : set) {
                    if (params.b.contains(details.getSku())) {
                        found.add(details);
                    }
                }
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingClient.BillingResponseCode.OK, ""), found));
    }

    /** Connects (startConnection); the result reaches the listener on the main thread. */
    public void f(BillingSetupListener listener) {
        if (b()) {
            listener.onBillingSetupFinished(new BillingResult(BillingClient.BillingResponseCode.OK, ""));
            return;
        }
        if (a == CLOSED) {
            mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Client was already closed and can't be reused. Please create another instance.")));
            return;
        }
        a = CONNECTING;
        mainHandler.post(() -> {
            if (a != CONNECTING) {
                return;
            }
            a = CONNECTED;
            listener.onBillingSetupFinished(new BillingResult(BillingClient.BillingResponseCode.OK, ""));
        });
    }

    /** Holds the purchases listener; a() detaches it when the connection ends. */
    public static class a_2 {
        public PurchasesUpdatedListener listener;

        public a_2(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        public void a() {
            listener = null;
        }
    }
}
