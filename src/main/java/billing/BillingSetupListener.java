package billing;

import com.android.billingclient.api.BillingResult;

/** Hears the outcome of connecting the Play billing client (code 0 = ready). */
public interface BillingSetupListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
