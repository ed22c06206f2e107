package billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alsato.security.antivirus.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.iap.AdIdProvider;
import app.iap.LicenseManager;
import app.license.presenter.LicenseUpgradeCallback;
import app.license.presenter.PresenterViewCallback;
import iap.QueryException;
import license.SubscriptionInfo;
import licensemodel.BillingPeriod;
import licensemodel.InAppProduct;
import licensemodel.SubsProduct;
import logging.Logger2;
import model.PurchaseRecord;
import upgrade.LicenseUpgradeView;

/**
 * The purchase records of the upgrade flow, kept in the "license" preferences: the last order
 * ("pro_inapp_order_info"), backups of the purchase tokens, whether the purchase was tracked, and
 * the history of recorded orders. It also parses the configured product items and registers a
 * purchase with the licence server. That server is a stand-in here: it refuses every query, so a
 * purchase is never registered there; the licence a validated purchase gives stays as it is. The Kotlin
 * dispatchers call this class {@code LicensePrefs} (its {@link #getConfig()} is {@link #configProxy}).
 */
public class PurchaseStore {
    public static final Logger2 logger = new Logger2("PurchaseStore");
    public static final Logger2 LOG = logger;
    public static final String KEY_ORDER_HISTORY = "order_history";

    private static volatile PurchaseStore instance;

    public final Context context;
    public final ConfigProxy configProxy = new ConfigProxy();
    public final LicenseApi licenseApi;

    private PurchaseStore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.licenseApi = new LicenseApi(this.context);
    }

    /** The store of the running application (a test host that starts a new application gets a new one). */
    public static PurchaseStore getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || (app instanceof android.app.Application && instance.context != app)) {
            synchronized (PurchaseStore.class) {
                if (instance == null || (app instanceof android.app.Application && instance.context != app)) {
                    instance = new PurchaseStore(context);
                }
            }
        }
        return instance;
    }

    public ConfigProxy getConfig() {
        return configProxy;
    }

    /** Read and write access to the "license" preferences. */
    public static class ConfigProxy {
        public SharedPreferences prefs(Context context) {
            return context.getSharedPreferences("license", Context.MODE_PRIVATE);
        }

        public String getString(Context context, String key, String defaultValue) {
            return prefs(context).getString(key, defaultValue);
        }

        public void putString(Context context, String key, String value) {
            prefs(context).edit().putString(key, value).apply();
        }

        public boolean getBoolean(Context context, String key, boolean defaultValue) {
            return prefs(context).getBoolean(key, defaultValue);
        }

        public void putBoolean(Context context, String key, boolean value) {
            prefs(context).edit().putBoolean(key, value).apply();
        }
    }

    /**
     * One configured product item, e.g. {"iab_item_type": "subs", "product_item_id": "...",
     * "subscription_period": "1y", "support_free_trial": true, "free_trial_days": 3,
     * "discount_percent": 0.75}; "iap" items are one-time purchases. Null for an item without id
     * or with an unknown type or period.
     */
    public static PurchaseRecord parseIabItemInfo(JSONObject item) throws JSONException {
        String productId = item.optString("product_item_id", null);
        if (TextUtils.isEmpty(productId)) {
            return null;
        }
        String type = item.optString("iab_item_type");
        PurchaseRecord record;
        if ("subs".equalsIgnoreCase(type)) {
            OfferPeriod period = OfferPeriod.parse(item.optString("subscription_period"));
            if (period == null) {
                logger.warn("Unknown subscription period of " + productId);
                return null;
            }
            SubsProduct subs = new SubsProduct(productId, new BillingPeriod(period.unit, period.count));
            subs.supportFreeTrial = item.optBoolean("support_free_trial", false);
            subs.freeTrialDays = subs.supportFreeTrial ? item.optInt("free_trial_days", 0) : 0;
            record = subs;
        } else if ("iap".equalsIgnoreCase(type) || "inapp".equalsIgnoreCase(type)) {
            record = new InAppProduct(productId);
        } else {
            logger.warn("Unknown iab item type: " + type);
            return null;
        }
        record.discountPercent = item.optDouble("discount_percent", 0);
        return record;
    }

    /**
     * Adds an order to the local order history (kind 2 subscription, 3 one-time purchase) and
     * reports it to the licence server; returns whether the server took it (never without a
     * server).
     */
    public boolean recordOrder(int kind, String orderId, String purchaseToken) {
        synchronized (this) {
            try {
                String text = configProxy.getString(context, KEY_ORDER_HISTORY, null);
                JSONArray history = text == null ? new JSONArray() : new JSONArray(text);
                for (int i = 0; i < history.length(); i++) {
                    if (orderId.equals(history.getJSONObject(i).optString("order_id"))) {
                        return false;
                    }
                }
                JSONObject order = new JSONObject();
                order.put("order_id", orderId);
                order.put("kind", kind);
                order.put("payment_id", purchaseToken);
                order.put("time", System.currentTimeMillis());
                history.put(order);
                configProxy.putString(context, KEY_ORDER_HISTORY, history.toString());
            } catch (JSONException e) {
                logger.error("Fail to record order " + orderId, e);
            }
        }
        try {
            reportOrder(kind, orderId, purchaseToken);
            return true;
        } catch (QueryException e) {
            logger.warn("Order not reported: " + e.getMessage());
            return false;
        }
    }

    /** Sends an order to the licence server; the stand-in server refuses. */
    public void reportOrder(int kind, String orderId, String purchaseToken) throws QueryException {
        throw new QueryException("No licence server at '" + licenseApi.client.serverUrl + "': order " + orderId + " not reported");
    }

    /**
     * Asks the licence server to register a one-time purchase; the stand-in server refuses, so no
     * one-time purchase is registered there.
     */
    public void confirmInAppPurchase(String packageName, String productId, String purchaseToken) throws QueryException {
        throw new QueryException("No licence server at '" + licenseApi.client.serverUrl + "': purchase of " + productId + " not confirmed");
    }

    /**
     * Confirms a subscription purchase with the licence server and, when the server reports it
     * active and not expired, stores it as the licence. The result says whether it was confirmed.
     */
    public static class SubsPurchaseTask extends AsyncTask<Void, Void, Boolean> {
        public final Context context;
        public final String packageName;
        public final String productId;
        public final String purchaseToken;
        public LicenseManager.ViewCallback callback;

        public SubsPurchaseTask(Context context, String packageName, String productId, String purchaseToken) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.packageName = packageName;
            this.productId = productId;
            this.purchaseToken = purchaseToken;
        }

        private LicenseUpgradeView view() {
            return callback instanceof PresenterViewCallback ? ((PresenterViewCallback) callback).view : null;
        }

        @Override
        protected void onPreExecute() {
            LicenseUpgradeView view = view();
            if (view != null) {
                view.showIabSubPurchaseProgress();
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            PurchaseStore store = PurchaseStore.getInstance(context);
            String adId = AdIdProvider.fetchAdvertisingId(context);
            try {
                SubscriptionInfo info = store.licenseApi.client.querySubscription(packageName, productId, purchaseToken, adId);
                if (info != null && info.isActive && info.expiryTime > System.currentTimeMillis()) {
                    LicenseManager.getInstance(context).saveLicense(info);
                    store.configProxy.putBoolean(context, "is_user_purchase_tracked", true);
                    return true;
                }
                logger.info("Subscription " + productId + " is not active");
            } catch (IOException e) {
                logger.error("Fail to query subscription for network io error", e);
            } catch (QueryException e) {
                logger.error("Fail to query subscription", e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean confirmed) {
            LicenseUpgradeView view = view();
            if (view == null) {
                return;
            }
            view.dismissIabSubPurchaseDialog();
            if (Boolean.TRUE.equals(confirmed)) {
                view.onProLicenseUpgraded();
            } else {
                view.showToast(context.getString(R.string.pay_failed));
            }
        }
    }

    /**
     * Confirms a one-time purchase with the licence server; on confirmation the recorded licence
     * becomes confirmed (status 1). The result says whether it was confirmed.
     */
    public static class InAppPurchaseTask extends AsyncTask<Void, Void, Boolean> {
        public final Context context;
        public final String packageName;
        public final String productId;
        public final String purchaseToken;
        public final LicenseManager.UpgradeCallback callback;

        public InAppPurchaseTask(Context context, String packageName, String productId, String purchaseToken,
                                 LicenseManager.UpgradeCallback callback) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.packageName = packageName;
            this.productId = productId;
            this.purchaseToken = purchaseToken;
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            PurchaseStore store = PurchaseStore.getInstance(context);
            try {
                store.confirmInAppPurchase(packageName, productId, purchaseToken);
                store.configProxy.putBoolean(context, "is_user_purchase_tracked", true);
            } catch (QueryException e) {
                logger.error("Fail to confirm in-app purchase", e);
            }
            return LicenseManager.getInstance(context).isProLicense();
        }

        @Override
        protected void onPostExecute(Boolean confirmed) {
            if (!(callback instanceof LicenseUpgradeCallback)) {
                return;
            }
            LicenseUpgradeView view = (LicenseUpgradeView) ((LicenseUpgradeCallback) callback).presenter.view;
            if (view == null) {
                return;
            }
            if (Boolean.TRUE.equals(confirmed)) {
                view.onProLicenseUpgraded();
            } else {
                view.showToast(context.getString(R.string.pay_failed));
            }
        }
    }
}
