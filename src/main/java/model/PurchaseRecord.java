package model;

/**
 * One product item of the configured product list ("iab_product_items"): its Play product id and
 * its kind. {@link #itemId} and {@link #productId} are the same id under the two names the callers
 * use. The Kotlin dispatchers call this class {@code Product}; its kinds are
 * {@link licensemodel.SubsProduct} and {@link licensemodel.InAppProduct}.
 */
public abstract class PurchaseRecord {
    public static final int TYPE_INAPP = 1;
    public static final int TYPE_SUBS = 2;

    public final String productId;
    public final String itemId;
    /** Discount against the regular price, 0..1; 0 when none is configured. */
    public double discountPercent;

    protected PurchaseRecord(String productId) {
        this.productId = productId;
        this.itemId = productId;
    }

    /** {@link #TYPE_INAPP} or {@link #TYPE_SUBS}. */
    public abstract int getType();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + productId + "}";
    }
}
