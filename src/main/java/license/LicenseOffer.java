package license;

import com.android.billingclient.api.SkuDetails;

import billing.OfferPeriod;

/**
 * One product the upgrade screens offer for sale (a subscription or a one-time "lifetime" item),
 * built from the configured product item and the price Google Play reported for it. It carries
 * what the screens show (price, billing period, free trial, discount) and, in {@link #details},
 * the Play product details a purchase is started with. Other names of this class: the Kotlin
 * dispatchers call it {@code Sku} (so {@link #getBillingPeriod()}, {@link #getFreeTrialDays()}
 * and {@link #getDiscountPercent()} are the same fields under those names).
 */
public class LicenseOffer {

    /** Kind of product: a subscription or a one-time purchase. */
    public enum Type {
        ProSubs,
        ProInApp
    }

    /** The price Play reported: ISO currency code and amount (in currency units). */
    public static class PriceInfo {
        public String currencyCode;
        public double price;
        /** The Play product details this price belongs to (set when it is wrapped in an entry). */
        public ProductDetailsEntry details;
    }

    /** A product's price together with the Play product details a purchase is launched with. */
    public static class ProductDetailsEntry {
        public final PriceInfo priceInfo;
        public final SkuDetails skuDetails;

        public ProductDetailsEntry(PriceInfo priceInfo, SkuDetails skuDetails) {
            this.priceInfo = priceInfo;
            this.skuDetails = skuDetails;
            if (priceInfo != null) {
                priceInfo.details = this;
            }
        }
    }

    public final Type type;
    public final String productId;
    public final PriceInfo priceInfo;
    /** Play product details to start the purchase with; null when Play did not report them. */
    public final ProductDetailsEntry details;
    /** Whether the offer has a price and can be bought. */
    public final boolean available;
    public final boolean isSubscription;
    /** Billing period; for a one-time purchase the lifetime period (unit 5). */
    public OfferPeriod period;
    public boolean supportFreeTrial;
    public int trialDays;
    /** Discount against the regular price, 0..1 (0.25 = 25 % off). */
    public double discount;

    public LicenseOffer(Type type, String productId, PriceInfo priceInfo) {
        this.type = type;
        this.productId = productId;
        this.priceInfo = priceInfo;
        this.details = priceInfo == null ? null : priceInfo.details;
        this.available = priceInfo != null && priceInfo.currencyCode != null;
        this.isSubscription = type == Type.ProSubs;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public OfferPeriod getBillingPeriod() {
        return period;
    }

    public void setBillingPeriod(OfferPeriod period) {
        this.period = period;
    }

    public int getFreeTrialDays() {
        return trialDays;
    }

    public void setFreeTrialDays(int days) {
        this.trialDays = days;
    }

    public double getDiscountPercent() {
        return discount;
    }

    public void setDiscountPercent(double discount) {
        this.discount = discount;
    }

    @Override
    public String toString() {
        return "LicenseOffer{" + type + ", " + productId + ", period=" + period + ", trialDays=" + trialDays
                + ", discount=" + discount + "}";
    }
}
