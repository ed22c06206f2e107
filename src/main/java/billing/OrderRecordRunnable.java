package billing;

import app.iap.LicenseManager;

/**
 * Records an order in the background (kind 2 subscription, 3 one-time purchase): it is added to
 * the order history and reported to the licence server (see {@link PurchaseStore#recordOrder}).
 */
public final class OrderRecordRunnable implements Runnable {
    public final PurchaseStore store;
    public final int kind;
    public final String orderId;
    public final String purchaseToken;
    public final LicenseManager.PurchaseCallback callback;

    public OrderRecordRunnable(PurchaseStore store, int kind, String orderId, String purchaseToken, LicenseManager.PurchaseCallback callback) {
        this.store = store;
        this.kind = kind;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean reported = store.recordOrder(kind, orderId, purchaseToken);
        PurchaseStore.logger.debug("Order " + orderId + " recorded, reported: " + reported);
    }
}
