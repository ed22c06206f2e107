package license;

import licenses.License;

/** A subscription licence as the licence server reports it: product, token, state and expiry. */
public class SubscriptionInfo extends License {
    public String productId;
    public String purchaseToken;
    public boolean isActive;
    public long expiryTime;
}
