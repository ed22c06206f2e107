/*
 * Logs whether acknowledging the purchase identified by token succeeded: a result code of 0 is
 * logged as success, and any other code is logged as an error together with that code.
 */
package ads.appopen;

import app.iap.BillingManager;
import billingcallback.AckCallback;
import logging.Logger2;

public final class PurchaseAckListener implements AckCallback {

    public final String token;

    public PurchaseAckListener(String token) {
        this.token = token;
    }

    @Override
    public final void onAcknowledgeResult(com.android.billingclient.api.e_2 result) {
        final Logger2 logger = BillingManager.LOG;
        if (result.a == 0) {
            android.support.v4.media.MapLogHelper.logDebug("AcknowledgePurchase success, token: ", token, logger);
        } else {
            logger.error("AcknowledgePurchase failed: " + result.a + ", token :" + token, null);
        }
    }
}
