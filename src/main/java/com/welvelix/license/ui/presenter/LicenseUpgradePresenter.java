/*
 * Drives the license upgrade screen: it builds the product list from remote configuration or
 * built-in JSON and asks the BillingManager for prices, starts subscription or one-time checkouts,
 * and restores earlier purchases. onEnterView must run first, since it creates the LicenseManager,
 * PurchaseStore, BillingManager and main-thread Handler that the other flows use. Results return
 * through callbacks: IabQueryCallback and IabItemsErrorHandler for product loads, purchase
 * listeners for checkout, and an anonymous PriceQueryCallback for restores. A restored purchase is
 * saved to PurchaseStore by the static handleIabPro methods, which then record the order on a new
 * thread and start an async task.
 */
package com.welvelix.license.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.iap.AdIdProvider;
import app.iap.BillingManager;
import app.iap.InAppPurchaseGaidCallback;
import billing.LicenseConfigRegistry;
import app.iap.LicenseManager;
import billing.OrderRecordRunnable;
import billing.ProductCallbackRunnable;
import billing.PurchaseStore;
import app.iap.SubsPurchaseGaidCallback;
import app.license.presenter.InAppPurchaseListener;
import app.license.presenter.InventoryCheckTask;
import app.license.presenter.LicenseUpgradeCallback;
import app.license.presenter.NoOpPurchaseCallback;
import app.license.presenter.PresenterViewCallback;
import app.license.presenter.SubsPurchaseListener;

import com.android.billingclient.api.Purchase;
import com.facebook.login.BackgroundLoadRunnable;
import com.alsato.security.application.MainApplication;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.Analytics;
import appconfig.ConfigProvider;
import common.AsyncTaskRunner;
import logging.Logger2;
import config.ConfigManager;
import configkey.ConfigKey;
import upgrade.LicenseUpgradeView;
import upgrade.UpgradePresenter;
import purchase.PurchaseHelper;
import purchases.PurchaseResult;
import keys.AppKeys;
import model.LicenseInfo;
import model.LicenseInfoImpl;
import license.LicenseOffer;
import model.LicenseUtils;
import billing.OfferListener;
import model.PurchaseRecord;
import mvp.BasePresenter;
import mvpview.BasePresenterView;
import utils.NetworkUtils;

public class LicenseUpgradePresenter extends BasePresenter implements UpgradePresenter {
    /**
     * Shared with the helper classes in this package, which log through
     * LicenseUpgradePresenter.logger; LOG below is the same instance.
     */
    public static final Logger2 logger = new Logger2("LicenseUpgradePresenter");
    /**
     * This field and the three after it stay null until onEnterView assigns them, and the other
     * methods dereference them without null checks, so onEnterView has to run first.
     */
    public LicenseManager licenseHelper;
    public PurchaseStore purchaseStore;
    public BillingManager iabHelper;
    /**
     * Bound to the main looper; error reporting and the restore's minimum-progress delay both
     * deliver UI work through it.
     */
    public Handler mainHandler;

    /**
     * Empty marker type: IabItemsErrorHandler implements it, and IabQueryCallback casts back to
     * that class to call onError.
     */
    public interface ErrorCallback {
    }

    /** A purchases query listener that knows the presenter whose inventory it handles. */
    public abstract static class InventoryListener implements BillingManager.PriceQueryListener {
        /**
         * Set once at construction; subclasses reach the presenter through this field or through
         * outer.
         */
        public final LicenseUpgradePresenter presenter;

        public InventoryListener(LicenseUpgradePresenter presenter) {
            this.presenter = presenter;
        }
    }

    /** The restore query's listener; {@link #outer} is the presenter it reports to. */
    public abstract static class PriceQueryCallback extends InventoryListener {
        /**
         * Holds the same reference as the inherited presenter field.
         */
        public final LicenseUpgradePresenter outer;

        public PriceQueryCallback(LicenseUpgradePresenter presenter) {
            super(presenter);
            this.outer = presenter;
        }
    }

    /** The presenter's names in the product price flow. */
    public static final Logger2 LOG = logger;

    /**
     * Like the two getters after it, this returns null until onEnterView has assigned the field.
     */
    public final LicenseManager getLicenseManager() {
        return licenseHelper;
    }

    public final PurchaseStore getLicensePrefs() {
        return purchaseStore;
    }

    public final Handler getHandler() {
        return mainHandler;
    }

    /** Queries the user's purchases and applies them (a restore without progress UI when false). */
    public final void checkPurchases(boolean fromUser) {
        // Delegates directly, so passing false skips the click event and progress dialog and
        // applies any found purchase at once, without the two-second minimum.
        restorePurchases(fromUser);
    }

    /**
     * loadIabProductItems puts JSON for ALL, PROMOTION, CHRISTMAS and ONE_OFF_SALE into its map;
     * SPRING_FESTIVAL gets no entry there, so looking it up returns null.
     */
    public enum ProductGroup {
        ALL,
        PROMOTION,
        CHRISTMAS,
        SPRING_FESTIVAL,
        ONE_OFF_SALE
    }

    /**
     * Applies a found subscription purchase. It needs a non-empty orderId from purchase.c, a
     * product item id and a non-empty purchase.a() value, and returns silently when any of them is
     * empty or no view is attached. Otherwise it writes two order entries to PurchaseStore, clears
     * the purchase-tracked flag, records the order on a new thread, and runs an async subscription
     * task that reports to a PresenterViewCallback for this presenter and view.
     */
    public static void handleIabProSubPurchase(LicenseUpgradePresenter presenter, Purchase purchase) {
        logger.info("==> handleIabProSubPurchaseInfo " + purchase.c.optString("orderId"));
        JSONObject b = purchase.c;
        String optString = b.optString("orderId");
        String productItemId = PurchaseHelper.getProductItemId(purchase);
        String a = purchase.a();
        if (TextUtils.isEmpty(optString) || TextUtils.isEmpty(productItemId) || TextUtils.isEmpty(a)) {
            return;
        }
        // Unlike the in-app path, this one requires an attached view, so with no view nothing is
        // stored at all.
        LicenseUpgradeView view = (LicenseUpgradeView) presenter.view;
        if (view == null) {
            return;
        }
        view.hideLoading();
        PurchaseStore backupStore = presenter.purchaseStore;
        String backupInfo = androidx.compose.animation.EventMapHelper.join(productItemId, "|", a);
        // The backup entry is written before the JSON entry, so it stays saved even if building
        // the JSON below throws.
        backupStore.configProxy.putString(backupStore.context, "backup_pro_subs_order_info", backupInfo);
        PurchaseStore orderStore = presenter.purchaseStore;
        JSONObject orderInfo = new JSONObject();
        try {
            orderInfo.put("order_id", optString);
            orderInfo.put("iab_product_item_id", productItemId);
            orderInfo.put("payment_id", a);
            // This is the same key the in-app path writes its order JSON under.
            orderStore.configProxy.putString(orderStore.context, "pro_inapp_order_info", orderInfo.toString());
        } catch (JSONException e) {
            PurchaseStore.logger.error(null, e);
        }
        PurchaseStore trackStore = presenter.purchaseStore;
        // Both purchase paths reset this flag to false before recording the order.
        trackStore.configProxy.putBoolean(trackStore.context, "is_user_purchase_tracked", false);
        PurchaseStore recordStore = presenter.purchaseStore;
        NoOpPurchaseCallback noOpCallback = new NoOpPurchaseCallback();
        // Runs on its own thread so the recording does not block the caller; this path passes 2
        // and a no-op callback, while the in-app path passes 3 and null.
        new Thread(new OrderRecordRunnable(recordStore, 2, optString, a, noOpCallback)).start();
        PurchaseStore taskStore = presenter.purchaseStore;
        String packageName = b.optString("packageName");
        String paymentId = purchase.a();
        PresenterViewCallback viewCallback = new PresenterViewCallback(presenter, view);
        PurchaseStore.SubsPurchaseTask task = new PurchaseStore.SubsPurchaseTask(taskStore.context, packageName, productItemId, paymentId);
        // The callback is assigned after construction but before execute, so it is in place before
        // the task starts.
        task.callback = viewCallback;
        AsyncTaskRunner.execute(task, new Void[0]);
    }

    /**
     * Applies a found one-time purchase with the same empty-field checks and order storage as the
     * subscription path, but it needs no view. Before the async in-app task is queued, it also
     * passes a LicenseInfoImpl with type 4 and source 1 to LicenseManager.updateLicense. The task
     * then reports to a LicenseUpgradeCallback for this presenter.
     */
    public static void handleIabProInAppPurchase(LicenseUpgradePresenter presenter, Purchase purchase) {
        String optString = purchase.c.optString("orderId");
        String productItemId = PurchaseHelper.getProductItemId(purchase);
        String a = purchase.a();
        if (TextUtils.isEmpty(optString) || TextUtils.isEmpty(productItemId) || TextUtils.isEmpty(a)) {
            return;
        }
        PurchaseStore backupStore = presenter.purchaseStore;
        String backupInfo = androidx.compose.animation.EventMapHelper.join(productItemId, "|", a);
        // The backup key differs from the subscription path's, so the two backups are stored
        // apart.
        backupStore.configProxy.putString(backupStore.context, "backup_pro_inapp_iab_order_info", backupInfo);
        PurchaseStore orderStore = presenter.purchaseStore;
        JSONObject orderInfo = new JSONObject();
        try {
            orderInfo.put("order_id", optString);
            orderInfo.put("iab_product_item_id", productItemId);
            orderInfo.put("payment_id", a);
            orderStore.configProxy.putString(orderStore.context, "pro_inapp_order_info", orderInfo.toString());
        } catch (JSONException e) {
            PurchaseStore.logger.error(null, e);
        }
        PurchaseStore trackStore = presenter.purchaseStore;
        trackStore.configProxy.putBoolean(trackStore.context, "is_user_purchase_tracked", false);
        PurchaseStore recordStore = presenter.purchaseStore;
        new Thread(new OrderRecordRunnable(recordStore, 3, optString, a, null)).start();
        LicenseInfo licenseInfoImpl = new LicenseInfoImpl();
        licenseInfoImpl.type = 4;
        licenseInfoImpl.source = 1;
        // Runs on the caller's thread, before the async task below is queued.
        presenter.licenseHelper.updateLicense(licenseInfoImpl);
        PurchaseStore taskStore = presenter.purchaseStore;
        String packageName = purchase.c.optString("packageName");
        String paymentId = purchase.a();
        LicenseUpgradeCallback upgradeCallback = new LicenseUpgradeCallback(presenter);
        AsyncTaskRunner.execute(new PurchaseStore.InAppPurchaseTask(taskStore.context, packageName, productItemId, paymentId, upgradeCallback), new Void[0]);
    }

    @Override
    public final void onPause() {
    }

    /**
     * Loads the product list for one ProductGroup and starts a price query for it. Every failure
     * ends in IabItemsErrorHandler.onError rather than an exception to the caller. The steps are:
     * pick the group's JSON, parse it into PurchaseRecords and an OfferListener, key the records
     * by item id, then hand them to the BillingManager according to its connection state.
     */
    @Override
    public final void loadIabProductItems(ProductGroup productGroup, boolean alreadyUpgraded) {
        LicenseUpgradeView upgradeView = (LicenseUpgradeView) view;
        if (upgradeView == null) {
            return;
        }
        // An already upgraded user gets onRestoreFinished, with no loading indicator and no query.
        if (alreadyUpgraded) {
            upgradeView.onRestoreFinished();
            return;
        }
        upgradeView.showLoading();
        String itemsJson;
        // Without a registered provider, itemsJson stays null and no configuration is read.
        if (!LicenseConfigRegistry.hasProvider()) {
            itemsJson = null;
        } else {
            // All four configured groups are read and decoded on every call, even though only the
            // requested group's JSON is used.
            HashMap<ProductGroup, String> hashMap = new HashMap<>(4);
            ProductGroup productGroup2 = ProductGroup.ALL;
            MainApplication application = (MainApplication) upgradeView.getContext().getApplicationContext();
            ConfigKey productItemsKey = ConfigProvider.getConfigKey(application, "PlayIabProductItems");
            String remoteStringConfigValue = ConfigManager.getInstance().getString(productItemsKey, null);
            // A missing or empty remote value falls back to built-in JSON; a non-empty one is
            // URL-decoded with the platform default charset before use.
            if (TextUtils.isEmpty(remoteStringConfigValue)) {
                // Built-in default: three subscriptions and one one-time item, with the yearly
                // subscription recommended and offering a three-day free trial.
                remoteStringConfigValue = "{\n            \"iab_product_items\": [\n                {\n                    \"iab_item_type\": \"subs\",\n                    \"product_item_id\": \"fancysecurity.subscription_1m_01\",\n                    \"subscription_period\": \"1m\"\n                },\n                {\n                    \"iab_item_type\": \"subs\",\n                    \"product_item_id\": \"fancysecurity.subscription_3m_01\",\n                    \"subscription_period\": \"3m\"\n                },\n                {\n                    \"iab_item_type\": \"subs\",\n                    \"product_item_id\": \"fancysecurity.subscription_1y_03\",\n                    \"subscription_period\": \"1y\",\n                    \"support_free_trial\": true,\n                    \"free_trial_days\": 3\n                },\n                {\n                    \"iab_item_type\": \"iap\",\n                    \"product_item_id\": \"fancysecurity.lifetime_01\"\n                }\n            ],\n            \"recommended_iab_item_id\": \"fancysecurity.subscription_1y_03\"\n        }";
            } else {
                remoteStringConfigValue = URLDecoder.decode(remoteStringConfigValue);
            }
            hashMap.put(productGroup2, remoteStringConfigValue);
            ProductGroup productGroup3 = ProductGroup.PROMOTION;
            ConfigKey promotionItemsKey = ConfigProvider.getConfigKey(application, "PlayIabPromotionProductItems");
            String remoteStringConfigValue2 = ConfigManager.getInstance().getString(promotionItemsKey, null);
            if (TextUtils.isEmpty(remoteStringConfigValue2)) {
                // Default promotion list: a single yearly item, which is also the recommended one.
                remoteStringConfigValue2 = "{\n\t\"iab_product_items\": [\n\t\t{\n\t\t\t\"iab_item_type\": \"subs\",\n\t\t\t\"product_item_id\": \"fancysecurity.subscription_1y_03\",\n\t\t\t\"subscription_period\": \"1y\",\n\t\t\t\"support_free_trial\": true,\n\t\t\t\"free_trial_days\": 3\n\t\t}\n\t],\n\t\"recommended_iab_item_id\": \"fancysecurity.subscription_1y_03\"\n}";
            } else {
                remoteStringConfigValue2 = URLDecoder.decode(remoteStringConfigValue2);
            }
            hashMap.put(productGroup3, remoteStringConfigValue2);
            ProductGroup productGroup4 = ProductGroup.CHRISTMAS;
            ConfigKey christmasItemsKey = ConfigProvider.getConfigKey(application, "PlayIabChristmasProductItems");
            String remoteStringConfigValue3 = ConfigManager.getInstance().getString(christmasItemsKey, null);
            if (TextUtils.isEmpty(remoteStringConfigValue3)) {
                remoteStringConfigValue3 = "{\n\t\"iab_product_items\": [\n\t\t{\n\t\t\t\"iab_item_type\": \"subs\",\n\t\t\t\"product_item_id\": \"fancysecurity.subscription_1y_04\",\n\t\t\t\"subscription_period\": \"1y\",\n\t\t\t\"support_free_trial\": true,\n\t\t\t\"free_trial_days\": 3\n\t\t}\n\t],\n\t\"recommended_iab_item_id\": \"fancysecurity.subscription_1y_04\"\n}";
            } else {
                remoteStringConfigValue3 = URLDecoder.decode(remoteStringConfigValue3);
            }
            hashMap.put(productGroup4, remoteStringConfigValue3);
            ProductGroup productGroup5 = ProductGroup.ONE_OFF_SALE;
            // Unlike the other three groups, this value is read by the string pair "app" and a
            // name rather than through a ConfigKey from ConfigProvider.
            String stringValue = ConfigManager.getInstance().getString("app", "PlayIabOneSaleProductItems", null);
            if (TextUtils.isEmpty(stringValue)) {
                // Default one-off sale: a single yearly item with no free trial and a
                // discount_percent of 0.75.
                stringValue = "{\n\t\"iab_product_items\": [\n\t\t{\n\t\t\t\"iab_item_type\": \"subs\",\n\t\t\t\"product_item_id\": \"fancysecurity.subscription_1y_05\",\n\t\t\t\"subscription_period\": \"1y\",\n\t\t\t\"support_free_trial\": false,\n\t\t\t\"discount_percent\": 0.75\n\t\t}\n\t],\n\t\"recommended_iab_item_id\": \"fancysecurity.subscription_1y_05\"\n}";
            } else {
                stringValue = URLDecoder.decode(stringValue);
            }
            hashMap.put(productGroup5, stringValue);
            itemsJson = hashMap.get(productGroup);
        }
        ArrayList<PurchaseRecord> list = new ArrayList<>();
        OfferListener offerListener;
        try {
            // A JSONException anywhere in parsing, including a missing iab_product_items array or
            // a missing recommended_iab_item_id, leaves offerListener null, which is reported as
            // an error below.
            JSONObject object = new JSONObject(itemsJson);
            JSONArray jsonArray = object.getJSONArray("iab_product_items");
            String recommendedItemId = object.getString("recommended_iab_item_id");
            boolean showUnitPrice = object.optBoolean("show_unit_price", false);
            // Stays 2 unless show_unit_price is true. In that case d, w, m and y map to 1, 2, 3
            // and 4, and any other or missing value keeps 2; for example, show_unit_price true
            // with unit_price_period "y" gives 4.
            int unitPricePeriod = 2;
            if (showUnitPrice) {
                switch (object.optString("unit_price_period")) {
                    case "d":
                        unitPricePeriod = 1;
                        break;
                    case "w":
                        unitPricePeriod = 2;
                        break;
                    case "m":
                        unitPricePeriod = 3;
                        break;
                    case "y":
                        unitPricePeriod = 4;
                        break;
                    default:
                        unitPricePeriod = 2;
                        break;
                }
            }
            int length = jsonArray.length();
            int recommendedIndex = 0;
            // Entries for which parseIabItemInfo returns null are skipped.
            for (int i = 0; i < length; i++) {
                PurchaseRecord record = PurchaseStore.parseIabItemInfo(jsonArray.getJSONObject(i));
                if (record != null) {
                    list.add(record);
                    // recommendedIndex becomes the JSON array position i of the last item whose
                    // itemId matches case-insensitively, and stays 0 if nothing matches. For
                    // example, if the recommended id equals the third entry's id, it becomes 2.
                    if (!TextUtils.isEmpty(recommendedItemId) && record.itemId.equalsIgnoreCase(recommendedItemId)) {
                        recommendedIndex = i;
                    }
                }
            }
            offerListener = new OfferListener(list, recommendedIndex, showUnitPrice, unitPricePeriod);
        } catch (JSONException e) {
            PurchaseStore.logger.error(null, e);
            offerListener = null;
        }
        // One handler serves both failure paths below and the price query callback, so every load
        // failure is reported the same way.
        IabItemsErrorHandler errorHandler = new IabItemsErrorHandler(this);
        if (offerListener == null) {
            errorHandler.onError(new IllegalStateException("iabItemInfoListSummary should not be null"));
            return;
        }
        List<PurchaseRecord> items = offerListener.items;
        if (items != null && !items.isEmpty()) {
            // LinkedHashMap keeps the list order; if two records share an itemId, the later one
            // replaces the earlier value but keeps the first one's position.
            LinkedHashMap<String, PurchaseRecord> productItemMap = new LinkedHashMap<>();
            for (PurchaseRecord record : items) {
                productItemMap.put(record.itemId, record);
            }
            BillingManager billingManager = iabHelper;
            IabQueryCallback iabQueryCallback = new IabQueryCallback(this, errorHandler, productItemMap, offerListener);
            // The request is dispatched by connectionState. A value of 3 or 5 reports failure
            // through a posted callback, 1 or 2 parks the request on the BillingManager, and 4
            // queries now. Any other value sends neither a query nor a callback.
            if (billingManager.connectionState != 3 && billingManager.connectionState != 5) {
                if (billingManager.connectionState != 1 && billingManager.connectionState != 2) {
                    if (billingManager.connectionState == 4) {
                        billingManager.queryProductPrices(items, iabQueryCallback);
                    }
                } else {
                    // Setup still running: the query is sent once setup completes
                    BillingManager.LOG.info("IabHelper is not setup, do query Multiple Iab Products after setup complete");
                    // Assigning both fields replaces any request already parked, so only the
                    // latest parked request remains.
                    billingManager.productList = items;
                    billingManager.queryCallback = iabQueryCallback;
                }
            } else {
                BillingManager.LOG.error("queryPrice failed, mIabClientState: ".concat(android.support.v4.media.StringConcatHelper.billingStateName(billingManager.connectionState)), null);
                // The callback is posted rather than called directly, so it runs later from the
                // billing manager's handler instead of inside this call.
                billingManager.mainHandler.post(new ProductCallbackRunnable(iabQueryCallback, 0));
            }
        } else {
            // Also reached when parseIabItemInfo skipped every JSON entry, since the list is then
            // empty.
            errorHandler.onError(new IllegalStateException("iab product info list should not be empty"));
        }
    }

    /**
     * Starts checkout for an offer. ProSubs offers go through the subscription launch and every
     * other type through the in-app launch. A user whose current license is already Pro gets
     * onAlreadyPro instead of a purchase.
     */
    @Override
    public final void startPurchase(LicenseOffer licenseOffer, @NonNull String source) {
        LicenseUpgradeView view = (LicenseUpgradeView) this.view;
        if (view == null) {
            return;
        }
        // The network is checked before the click is logged, so an offline tap shows the message
        // and logs nothing.
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showNoNetworkMessage();
            return;
        }
        // Logged before the null-offer check, so a click with no offer is still counted but
        // nothing else happens.
        Analytics.getInstance().logEvent("click_upgrade_button", Analytics.Params.of("start_purchase_iab_pro"));
        if (licenseOffer == null) {
            return;
        }
        LicenseUpgradeView view2 = (LicenseUpgradeView) this.view;
        if (view2 == null) {
            return;
        }
        if (licenseOffer.type == LicenseOffer.Type.ProSubs) {
            LicenseInfo licenseInfo = this.licenseHelper.getLicenseInfo();
            // A null license info counts as not Pro, and the purchase goes ahead.
            if (licenseInfo != null && LicenseUtils.isPro(licenseInfo.getLicenseType())) {
                logger.info("License has already been Pro, skip the purchase action and refresh ui");
                view2.onAlreadyPro();
                return;
            }
            logger.info("Play pay for the iabSubProduct: " + licenseOffer.productId);
            HashMap payStartParams = new HashMap<>();
            payStartParams.put("where", "from_upgrade_sub");
            Analytics.getInstance().logEvent("iab_sub_pay_start", payStartParams);
            HashMap checkoutParams = new HashMap<>();
            checkoutParams.put("where", "from_upgrade_sub");
            Analytics.getInstance().logEvent("begin_checkout", checkoutParams);
            BillingManager billingManager = this.iabHelper;
            // Precondition: the attached view is an Activity, because the billing launch is given
            // one.
            Activity activity = (Activity) view2;
            LicenseOffer.ProductDetailsEntry details = licenseOffer.details;
            SubsPurchaseListener listener = new SubsPurchaseListener(this, source, licenseOffer);
            String advertisingId = billingManager.advertisingId;
            // The purchase launches at once only when an advertising id is already cached and the
            // billing client exists. Otherwise the id is loaded on a new thread, and the work is
            // handed to SubsPurchaseGaidCallback with the same activity, details, source and
            // listener.
            if (advertisingId != null && !advertisingId.isEmpty() && billingManager.billingClient != null) {
                billingManager.launchSubsPurchase(activity, details, source, listener);
            } else {
                AdIdProvider adIdProvider = AdIdProvider.getInstance();
                SubsPurchaseGaidCallback gaidCallback = new SubsPurchaseGaidCallback(billingManager, activity, details, source, listener);
                new Thread(new BackgroundLoadRunnable(adIdProvider, billingManager.appContext, gaidCallback, 5)).start();
            }
            return;
        }
        // Any offer type other than ProSubs is handled as a one-time purchase, with its own Pro
        // check and analytics event.
        LicenseInfo licenseInfo2 = this.licenseHelper.getLicenseInfo();
        if (licenseInfo2 == null || !LicenseUtils.isPro(licenseInfo2.getLicenseType())) {
            logger.info("Play pay for the iabProduct: " + licenseOffer.productId);
            HashMap payStartParams = new HashMap<>();
            payStartParams.put("where", "from_upgrade_pro");
            Analytics.getInstance().logEvent("iab_inapp_pay_start", payStartParams);
            BillingManager billingManager = this.iabHelper;
            Activity activity = (Activity) view2;
            LicenseOffer.ProductDetailsEntry details = licenseOffer.details;
            InAppPurchaseListener listener = new InAppPurchaseListener(this, source, licenseOffer);
            String advertisingId = billingManager.advertisingId;
            // Same choice between launching now and loading the id first as the subscription
            // branch, using InAppPurchaseGaidCallback.
            if (advertisingId != null && !advertisingId.isEmpty() && billingManager.billingClient != null) {
                billingManager.launchInAppPurchase(activity, details, source, listener);
            } else {
                AdIdProvider adIdProvider = AdIdProvider.getInstance();
                InAppPurchaseGaidCallback gaidCallback = new InAppPurchaseGaidCallback(billingManager, activity, details, source, listener);
                new Thread(new BackgroundLoadRunnable(adIdProvider, billingManager.appContext, gaidCallback, 5)).start();
            }
            return;
        }
        logger.info("License has already been Pro, skip the purchase action and refresh ui");
        view2.onAlreadyPro();
    }

    /**
     * Queries the user's existing purchases and applies the first one found, in-app before
     * subscription. When fromUser is true, it logs the click, shows restore progress, and defers
     * both success and failure handling until at least two seconds after the start. Otherwise a
     * failure is only logged and a result is applied at once.
     */
    @Override
    public final void restorePurchases(final boolean fromUser) {
        LicenseUpgradeView licenseUpgradeView = (LicenseUpgradeView) this.view;
        if (licenseUpgradeView == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(licenseUpgradeView.getContext())) {
            licenseUpgradeView.showNoNetworkMessage();
            return;
        }
        if (fromUser) {
            Analytics.getInstance().logEvent("click_restore_pro_button", null);
            licenseUpgradeView.showRestoreProgress();
        }
        // elapsedRealtime is used so that a wall-clock change during the query cannot distort the
        // delay.
        final long startTime = SystemClock.elapsedRealtime();
        this.iabHelper.queryPrice(new PriceQueryCallback(this) {
            @Override
            public final void onQueryFailed(BillingManager.BillingError billingError) {
                LicenseUpgradePresenter.logger.info("failed to get user inventory");
                // For a silent restore nothing is posted; the failure is only logged.
                if (fromUser) {
                    // Keep the restore progress visible for at least two seconds
                    long elapsed = SystemClock.elapsedRealtime() - startTime;
                    // For example, a failure after 600 ms waits 1400 ms more, and one after 2500
                    // ms is posted with no delay.
                    long delay = elapsed < 2000L ? 2000L - elapsed : 0L;
                    LicenseUpgradePresenter.this.mainHandler.postDelayed(new androidx.core.location.DeferredCallRunnable(25, this, billingError), delay);
                }
            }

            @Override
            public final void onQueryResult(PurchaseResult purchaseResult) {
                LicenseUpgradePresenter licenseUpgradePresenter = LicenseUpgradePresenter.this;
                // With the view detached, the result is dropped for both kinds of restore.
                if ((LicenseUpgradeView) licenseUpgradePresenter.view == null) {
                    return;
                }
                boolean showProgress = fromUser;
                if (showProgress) {
                    long elapsed = SystemClock.elapsedRealtime() - startTime;
                    long delay = elapsed < 2000L ? 2000L - elapsed : 0L;
                    // User restores stop here, and InventoryCheckTask receives the result after
                    // the same two-second minimum; the code below runs only for silent restores.
                    licenseUpgradePresenter.mainHandler.postDelayed(new InventoryCheckTask(this, purchaseResult, showProgress), delay);
                    return;
                }
                // A null result is treated like a failed query.
                if (purchaseResult == null) {
                    LicenseUpgradePresenter.logger.info("failed to get user inventory");
                    return;
                }
                List<Purchase> inAppPurchases = purchaseResult.inAppPurchases;
                // Only the first purchase in a list is applied, and in-app purchases come first:
                // subscriptions are checked only when there is no in-app purchase.
                if (inAppPurchases != null && inAppPurchases.size() > 0) {
                    LicenseUpgradePresenter.logger.info("==> go to handleIabProInAppPurchaseInfo");
                    LicenseUpgradePresenter.handleIabProInAppPurchase(licenseUpgradePresenter, inAppPurchases.get(0));
                    return;
                }
                List<Purchase> subsPurchases = purchaseResult.subsPurchases;
                if (subsPurchases != null && subsPurchases.size() > 0) {
                    LicenseUpgradePresenter.logger.info("==> go to SubsPurchases check handleIabProSubPurchaseInfo");
                    LicenseUpgradePresenter.handleIabProSubPurchase(licenseUpgradePresenter, subsPurchases.get(0));
                }
            }
        });
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onDestroy() {
        try {
            // Closing the billing connection can throw; the exception is logged so that
            // destruction carries on.
            this.iabHelper.endConnection();
        } catch (Exception e) {
            logger.error(null, e);
        }
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onEnterView(BasePresenterView presenterView) {
        LicenseUpgradeView licenseUpgradeView = (LicenseUpgradeView) presenterView;
        // The singletons and the new BillingManager are set up here, before any query can run.
        this.licenseHelper = LicenseManager.getInstance(licenseUpgradeView.getContext());
        this.purchaseStore = PurchaseStore.getInstance(licenseUpgradeView.getContext());
        Context context = licenseUpgradeView.getContext();
        String licenseKey;
        // Without a registered provider, the BillingManager is built with a null key.
        if (!LicenseConfigRegistry.hasProvider()) {
            licenseKey = null;
        } else {
            licenseKey = AppKeys.iabLicenseKey;
        }
        (this.iabHelper = new BillingManager(context, licenseKey)).startConnection();
        // Created after startConnection; the code that posts to mainHandler relies on this
        // assignment having happened.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
}
