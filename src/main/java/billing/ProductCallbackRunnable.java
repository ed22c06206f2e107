package billing;

import app.iap.BillingManager;

/** Tells a product price query's callback, on the main thread, that billing failed (kind 0). */
public final class ProductCallbackRunnable implements Runnable {
    public final BillingManager.ProductCallback callback;
    public final int kind;

    public ProductCallbackRunnable(BillingManager.ProductCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onBillingError();
    }
}
