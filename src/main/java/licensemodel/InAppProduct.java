package licensemodel;

import model.PurchaseRecord;

/** A one-time (lifetime) product item. */
public class InAppProduct extends PurchaseRecord {
    public InAppProduct(String productId) {
        super(productId);
    }

    @Override
    public int getType() {
        return TYPE_INAPP;
    }
}
