/*
 * Wraps a Play Billing client: it tracks a connection state, queries product prices and existing
 * purchases, and launches purchase flows. startConnection moves the state from 1 to 2, then to 4
 * when setup reports code 0. A nonzero code or a thrown exception gives 3, and endConnection gives
 * 5. queryPrice answers at once, parks its listener until setup ends, or queries purchases,
 * depending on that state. Prices land in productDetailsById through a chain of SkuDetailsFetcher
 * calls, and listeners hear results through runnables posted to the main looper.
 */
package app.iap;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.facebook.login.BackgroundLoadRunnable;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import app.ads.PermissionGuideTask;
import billing.BillingServiceConnection;
import billing.BillingSetupListener;
import common.DeviceIdUtil;
import logging.Logger;
import config.BillingConfig;
import license.LicenseOffer;
import model.PurchaseRecord;
import purchases.PurchaseResult;

public final class BillingManager {

    /**
     * Set by the GaidCallback implementations, and buildAccountId prefers it when it is non-empty.
     */
    public String advertisingId;
    /**
     * Also set by those callbacks. buildProfileTrackIds puts it before the semicolon, as the text
     * null when it is unset.
     */
    public String fallbackId;
    public final BillingConfig billingConfig;

    /**
     * Holds 1 after construction, 2 while setup runs, 3 after a setup failure, 4 once setup
     * succeeds and 5 after endConnection. It is volatile so the setup callback's writes are seen
     * by queryPrice on any thread.
     */
    public volatile int connectionState;
    public final Context appContext;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Logger LOG = new Logger(Logger.formatTag(""));

    /**
     * Filled by SkuDetailsFetcher when a price query chain completes, and read by getPriceInfoMap
     * and PurchaseValidationTask.
     */
    public final HashMap<String, LicenseOffer.ProductDetailsEntry> productDetailsById = new HashMap<>();
    /**
     * Set to null by endConnection. The query methods check for null, but the launch methods use
     * it directly.
     */
    public com.android.billingclient.api.b billingClient;

    /**
     * 存储待查询的价格,等待{@link #startConnection()} -> {@link #queryPrice(PriceQueryListener)}前查询
     */
    public PriceQueryListener pendingPriceListener;
    /**
     * Stored by the launch methods and cleared only when a launch fails at once.
     */
    public PurchaseListener purchaseListener;
    /**
     * 多订阅商品获取缓存
     */
    public List<PurchaseRecord> productList;
    /**
     * Read together with productList when setup succeeds, and prices are queried then only if both
     * are set.
     */
    public ProductCallback queryCallback;

    public BillingManager(Context context, String publicKey) {
        appContext = context.getApplicationContext();
        billingConfig = new BillingConfig(context.getApplicationContext(), publicKey);
        // Built around this manager and handed to the billing client constructed below.
        com.smaato.sdk.core.network.interceptors.PurchaseActionListener purchasesUpdatedListener = new com.smaato.sdk.core.network.interceptors.PurchaseActionListener(this);
        Context applicationContext = context.getApplicationContext();
        // A null application context throws IllegalArgumentException before connectionState is
        // set.
        if (applicationContext != null) {
            this.billingClient = new com.android.billingclient.api.b(true, applicationContext, purchasesUpdatedListener);
            this.connectionState = 1;
            return;
        }
        throw new IllegalArgumentException("Please provide a valid Context.");
    }

    /**
     * Tears the client down only when its b() returns true; otherwise the field keeps the client.
     * In every case the state becomes 5 and any parked price listener is dropped, so later
     * queryPrice calls fail at once.
     */
    public final void endConnection() {
        com.android.billingclient.api.b billingClient = this.billingClient;
        if (billingClient != null && billingClient.b()) {
            try {
                billingClient.d.a();
                if (billingClient.g != null) {
                    BillingServiceConnection serviceConnection = billingClient.g;
                    // Clearing the listener and setting disconnected under the connection's lock
                    // makes both changes visible together to any code that takes the same lock.
                    synchronized (serviceConnection.lock) {
                        serviceConnection.listener = null;
                        serviceConnection.disconnected = true;
                    }
                }
                // The service is unbound only when both g and f are set, and g is cleared right
                // after.
                if (!(billingClient.g == null || billingClient.f == null)) {
                    zzb.zzm("BillingClient", "Unbinding from service.");
                    billingClient.e.unbindService(billingClient.g);
                    billingClient.g = null;
                }
                billingClient.f = null;
                ExecutorService executorService = billingClient.s;
                if (executorService != null) {
                    // shutdownNow interrupts running tasks and discards queued ones.
                    executorService.shutdownNow();
                    billingClient.s = null;
                }
            } catch (Exception e) {
                zzb.zzo("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // The finally block sets the client's a field to 3 even when teardown throws.
                billingClient.a = 3;
            }
            this.billingClient = null;
        }
        this.connectionState = 5;
        this.pendingPriceListener = null;
    }

    /**
     * Splits the records by getType: type 1 goes into an inapp query and every other type into a
     * subs query. The inapp query is sent now, and the subs query is handed to SkuDetailsFetcher
     * to send after the first response, so results come through that chain, not as a return value.
     * Example: records p1 of type 1 and s1 of type 2 give inapp [p1] first, then subs [s1].
     */
    public final void queryProductPrices(@NonNull List<PurchaseRecord> list, @NonNull ProductCallback productCallback) {
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<String> arrayList2 = new ArrayList<>();
        for (PurchaseRecord purchaseRecord : list) {
            int type = purchaseRecord.getType();
            String productId = purchaseRecord.productId;
            if (type == 1) {
                arrayList2.add(productId);
            } else {
                arrayList.add(productId);
            }
        }

        List<SkuDetailsParams> subsFlags = new ArrayList<>();
        // Shared by every fetcher in the chain to collect the details from both responses.
        ArrayList<SkuDetails> arrayList3 = new ArrayList<>();
        SkuDetailsParams.Builder aVar = new SkuDetailsParams.Builder();
        aVar.b = new ArrayList<>(arrayList2);
        aVar.a = "inapp";
        subsFlags.add(aVar.a());
        SkuDetailsParams.Builder aVar2 = new SkuDetailsParams.Builder();
        aVar2.b = new ArrayList<>(arrayList);
        aVar2.a = "subs";
        subsFlags.add(aVar2.a());
        ArrayList arrayList4 = new ArrayList(subsFlags);
        if (arrayList4.size() > 0) {
            SkuDetailsParams subsFlag = (SkuDetailsParams) arrayList4.get(0);
            arrayList4.remove(0);
            com.android.billingclient.api.b billingClient = this.billingClient;
            if (billingClient == null) {
                // With no client, a runnable built from the callback is posted to the main looper
                // and nothing is queried.
                mainHandler.post(new androidx.compose.ui.platform.ScreenFollowUpRunnable(productCallback, 24));
            } else {
                billingClient.e(subsFlag, new SkuDetailsFetcher(this, productCallback, arrayList3, arrayList4));
            }
        }
    }

    /**
     * Reads existing purchases synchronously on the calling thread, inapp first and then subs. A
     * nonzero code in either result posts a runnable built from the listener and returns with no
     * result. On success, a PurchaseResult of both lists is posted to the main looper. If any
     * purchase is unacknowledged, a PermissionGuideTask thread is then started with the collected
     * a() values.
     */
    public final void queryPurchases(@NonNull PriceQueryListener priceQueryListener) {
        com.android.billingclient.api.b billingClient = this.billingClient;
        Handler handler = this.mainHandler;
        if (billingClient == null) {
            handler.post(new androidx.compose.ui.platform.ScreenFollowUpRunnable(priceQueryListener, 25));
            return;
        }
        List arrayUnacknowledgedPurchases = new ArrayList();
        List list = new ArrayList();
        Purchase.PurchasesResult aVar = billingClient.d("inapp");
        if (aVar.b.a != 0) {
            handler.post(new androidx.activity.ScreenFlowRunnable(priceQueryListener, 26));
            return;
        }
        List a;
        if (aVar.a != null) {
            for (Purchase next : (List<Purchase>) aVar.a) {
                // optBoolean defaults to true, so a purchase whose JSON lacks the acknowledged key
                // counts as acknowledged and is not collected.
                if (!next.c.optBoolean("acknowledged", true)) {
                    arrayUnacknowledgedPurchases.add(next.a());
                }
            }
            a = aVar.a;
        } else {
            // A null list becomes an empty one, and the subs list below starts empty too, so both
            // lists given to PurchaseResult are non-null.
            a = list;
        }
        List arrayList = new ArrayList();
        Purchase.PurchasesResult d = billingClient.d("subs");
        if (d.b.a != 0) {
            handler.post(new androidx.appcompat.widget.ScreenUpdateRunnable(priceQueryListener, 22));
            return;
        }
        if (d.a != null) {
            for (Purchase next2 : (List<Purchase>) d.a) {
                if (!next2.c.optBoolean("acknowledged", true)) {
                    arrayUnacknowledgedPurchases.add(next2.a());
                }
            }
            arrayList = d.a;
        }
        PurchaseResult purchaseResult = new PurchaseResult(a, arrayList);
        handler.post(new androidx.profileinstaller.ValuePairRunnable(23, priceQueryListener, purchaseResult));
        if (arrayUnacknowledgedPurchases.size() > 0) {
            // The result is posted before this thread is started.
            new Thread(new PermissionGuideTask(18, (Object) this, (Object) arrayUnacknowledgedPurchases)).start();
        }
    }

    /**
     * Stores the listener, then builds flow params from the entry's SkuDetails, the account id and
     * the profile and track ids. It launches the flow on the client, which must be non-null. A
     * nonzero response code goes to onPurchaseFailed and clears the stored listener, while on code
     * 0 the listener stays stored.
     */
    @MainThread
    public final void launchInAppPurchase(Activity activity, @NonNull LicenseOffer.ProductDetailsEntry productDetailsEntry, @NonNull String str, PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
        BillingFlowParams.Builder aVar = new BillingFlowParams.Builder();
        SkuDetails skuDetails = productDetailsEntry.skuDetails;
        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.add(skuDetails);
        aVar.c = skuDetailsList;
        aVar.a = buildAccountId();
        aVar.b = buildProfileTrackIds(str);
        BillingFlowParams a = aVar.a();
        int responseCode = this.billingClient.c(activity, a).a;
        LOG.debug("Play pay result : " + responseCode);
        if (responseCode != 0) {
            purchaseListener.onPurchaseFailed(responseCode);
            this.purchaseListener = null;
        }
    }

    /**
     * Same steps as launchInAppPurchase, except that the whole BillingResult is kept and its code
     * read from it.
     */
    @MainThread
    public final void launchSubsPurchase(Activity activity, @NonNull LicenseOffer.ProductDetailsEntry productDetailsEntry, @NonNull String str, PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
        BillingFlowParams.Builder aVar = new BillingFlowParams.Builder();
        SkuDetails skuDetails = productDetailsEntry.skuDetails;
        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.add(skuDetails);
        aVar.c = skuDetailsList;
        aVar.a = buildAccountId();
        aVar.b = buildProfileTrackIds(str);
        BillingFlowParams a = aVar.a();
        BillingResult c = this.billingClient.c(activity, a);
        LOG.debug("Play pay result : " + c.a);
        if (c.a != 0) {
            purchaseListener.onPurchaseFailed(c.a);
            this.purchaseListener = null;
        }
    }

    /**
     * 获取购买的Account Id
     */
    @NonNull
    public final String buildAccountId() {
        // Example: an advertisingId of abc gives adid-abc, while a null or empty one gives dcid-
        // followed by DeviceIdUtil's id for the app context.
        String str = this.advertisingId;
        if (str == null || str.isEmpty()) {
            return "dcid-" + DeviceIdUtil.getDeviceId(this.appContext);
        }
        return "adid-" + this.advertisingId;
    }

    /**
     * 获取购买是Profile Id和Track Id
     */
    @NonNull
    public final String buildProfileTrackIds(@NonNull String str) {
        // Concatenating with an empty string turns a null fallbackId or str into the text null.
        // Example: a fallbackId of u1 and a 35-character str give u1; followed by the first 29
        // characters of str.
        String sb = "" + this.fallbackId;
        String str2 = "" + str;
        String str3 = "sceneIdTrackOriginalValue: " + str2;
        LOG.debug(str3);
        // The track id part is cut to at most 29 characters
        String str4 = sb + ";" + (str2.length() > 29 ? str2.substring(0, 29) : str2);
        LOG.debug("payProfileTrackIds: " + str4);
        return str4;
    }

    /**
     * Dispatches on connectionState. States 3 and 5 fail at once through a posted runnable, 1 and
     * 2 park the listener, and 4 queries purchases now. Any other value leaves the listener
     * uncalled.
     */
    public final void queryPrice(@NonNull PriceQueryListener priceQueryListener) {
        if (this.connectionState == 3 || this.connectionState == 5) {
            LOG.error("queryPrice failed, mIabClientState: ".concat(android.support.v4.media.StringConcatHelper.billingStateName(this.connectionState)), null);
            this.mainHandler.post(new androidx.constraintlayout.helper.widget.DeferredActionRunnable(priceQueryListener, 24));
        } else if (this.connectionState == 1 || this.connectionState == 2) {
            // Only one listener is parked, so a second call before setup ends replaces the first,
            // which is then never called.
            LOG.debug("IabHelper is not setup, do query after setup complete");
            this.pendingPriceListener = priceQueryListener;
        } else if (this.connectionState == 4) {
            queryPurchases(priceQueryListener);
        }
    }

    /**
     * Does nothing without a client. Otherwise it starts a background id lookup, whose callback
     * fills advertisingId and fallbackId, and begins billing setup. The two run concurrently, so
     * the ids may still be unset when setup finishes.
     */
    public final void startConnection() {
        if (this.billingClient == null) {
            return;
        }
        LOG.debug("start IabHelper");
        this.connectionState = 2;
        AdIdProvider instance = AdIdProvider.getInstance();
        Context context = this.appContext;
        AdIdProvider.GaidCallback gaidCallback = new AdIdProvider.GaidCallback() {
            @Override
            public void onFetchFailure(String fbUserId) {
                BillingManager.LOG.error("startIabClient onFetchGaidFailure", null);
                BillingManager.this.fallbackId = fbUserId;
            }

            @Override
            public void onFetchSuccess(@NonNull String gaid, String fbUserId) {
                BillingManager.LOG.debug("startIabClient onFetchGaidSuccess");
                BillingManager.this.advertisingId = gaid;
                BillingManager.this.fallbackId = fbUserId;
            }
        };
        new Thread(new BackgroundLoadRunnable(instance, context, gaidCallback, 5)).start();
        try {
            this.billingClient.f(new BillingSetupListener() {
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    Logger logger = BillingManager.LOG;
                    logger.info("Setup finished.");
                    int responseCode = billingResult.a;
                    if (responseCode != 0) {
                        logger.error("Problem setting up in-app billing: " + responseCode, null);
                        BillingManager.this.connectionState = 3;
                        // Response 3 maps to BillingUnavailable, 2 to ServiceUnavailable and any
                        // other nonzero code to Misc.
                        BillingError error = responseCode == 3 ? BillingError.BillingUnavailable
                                : responseCode == 2 ? BillingError.ServiceUnavailable : BillingError.Misc;
                        // A parked listener is told of the error but stays in
                        // pendingPriceListener.
                        PriceQueryListener priceQueryListener = BillingManager.this.pendingPriceListener;
                        if (priceQueryListener != null) {
                            BillingManager.this.mainHandler.post(new androidx.profileinstaller.ValuePairRunnable(24, priceQueryListener, error));
                        }
                        return;
                    }
                    // If endConnection already cleared the client, this returns and the state
                    // stays 5.
                    if (BillingManager.this.billingClient == null) {
                        return;
                    }
                    BillingManager.this.connectionState = 4;
                    // Prices are queried before the parked purchase query, so the fetcher chain
                    // starts first.
                    if (BillingManager.this.productList != null && BillingManager.this.queryCallback != null) {
                        logger.debug("To Query Multiple Iab Products Price");
                        BillingManager.this.queryProductPrices(BillingManager.this.productList, BillingManager.this.queryCallback);
                    }
                    PriceQueryListener priceQueryListener = BillingManager.this.pendingPriceListener;
                    if (priceQueryListener != null) {
                        BillingManager.this.queryPurchases(priceQueryListener);
                        // Cleared so the parked listener is served only once.
                        BillingManager.this.pendingPriceListener = null;
                    }
                }
            });
        } catch (Exception e) {
            // An exception while starting setup sets state 3, but no parked listener is notified
            // here.
            LOG.error("IabHelper setup :", e);
            this.connectionState = 3;
        }
    }

    /**
     * Receives either a BillingError or a PurchaseResult holding the inapp and subs purchases.
     */
    public interface PriceQueryListener {

        void onQueryFailed(BillingError error);

        void onQueryResult(PurchaseResult result);
    }

    /**
     * Produced only from a nonzero setup code in startConnection.
     */
    public enum BillingError {
        ServiceUnavailable, BillingUnavailable, Misc
    }

    public interface ProductCallback extends PricesListener {

    }

    /** A product price query's callback: billing failed (the prices arrive with the offers). */
    public interface PricesListener {
        void onBillingError();
    }

    /** The prices Play reported, by product id. */
    public final Map<String, LicenseOffer.PriceInfo> getPriceInfoMap() {
        // Returns a new map, so changing it leaves productDetailsById untouched. It is empty until
        // a price query chain completes.
        HashMap<String, LicenseOffer.PriceInfo> map = new HashMap<>();
        for (Map.Entry<String, LicenseOffer.ProductDetailsEntry> entry : productDetailsById.entrySet()) {
            map.put(entry.getKey(), entry.getValue().priceInfo);
        }
        return map;
    }

    public interface ActionCallback {

    }

    /**
     * onPurchaseFailed gets a launch's response code, a PurchaseValidationTask's responseCode, or
     * 6 when that task has no purchase.
     */
    public interface PurchaseListener {

        void onPurchased(Purchase purchase);

        void onPurchaseFailed(int i);
    }

}
