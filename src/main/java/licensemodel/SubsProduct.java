package licensemodel;

import model.PurchaseRecord;

/** A subscription product item: its billing period and free trial. */
public class SubsProduct extends PurchaseRecord {
    public BillingPeriod billingPeriod;
    public boolean supportFreeTrial;
    public int freeTrialDays;

    public SubsProduct(String productId, BillingPeriod billingPeriod) {
        super(productId);
        this.billingPeriod = billingPeriod;
    }

    @Override
    public int getType() {
        return TYPE_SUBS;
    }
}
