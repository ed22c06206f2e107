package licensemodel;

import billing.OfferPeriod;

/** A product's billing period as the product list names it (the same as {@link OfferPeriod}). */
public class BillingPeriod extends OfferPeriod {
    public BillingPeriod(int unit, int count) {
        super(unit, count);
    }
}
