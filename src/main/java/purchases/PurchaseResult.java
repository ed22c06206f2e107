package purchases;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** The user's inventory as Play reported it: the one-time purchases and the subscriptions. */
public class PurchaseResult {
    public final List<Purchase> inAppPurchases;
    public final List<Purchase> subsPurchases;

    public PurchaseResult(List<Purchase> inAppPurchases, List<Purchase> subsPurchases) {
        this.inAppPurchases = inAppPurchases;
        this.subsPurchases = subsPurchases;
    }
}
