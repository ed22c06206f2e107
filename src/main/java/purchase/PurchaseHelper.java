package purchase;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

/** Reads the fields of a Play purchase that the upgrade flow records. */
public final class PurchaseHelper {
    private PurchaseHelper() {
    }

    /** The product id bought (the first one), or null. */
    public static String getProductItemId(Purchase purchase) {
        ArrayList<String> skus = purchase.b();
        return skus.isEmpty() ? null : skus.get(0);
    }

    /**
     * The payload the purchase was started with: the account id the app passed to the billing
     * flow ("adid-..." or "dcid-...", reported back as obfuscatedAccountId), else the developer
     * payload; empty when the purchase carries neither.
     */
    public static String getPayload(Purchase purchase) {
        String accountId = purchase.c.optString("obfuscatedAccountId");
        if (accountId != null && !accountId.isEmpty()) {
            return accountId;
        }
        return purchase.c.optString("developerPayload");
    }
}
