package tracking;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.e_2;

import ads.appopen.PurchaseAckListener;
import app.iap.BillingManager;
import fragment.BaseFragment;

/**
 * A deferred task of one of two kinds. Built with a billing manager and a purchase token (kind 0)
 * it acknowledges a verified purchase with Play: the billing stand-in has no Play Store, so the
 * acknowledgement is refused (BILLING_UNAVAILABLE, or SERVICE_DISCONNECTED without a connection)
 * and the outcome is logged through {@link PurchaseAckListener}. Built with a fragment and a
 * dialog (kind 6) it shows the dialog in the fragment once the fragment is started, as a task
 * queued in {@link BaseFragment#pendingTasks}.
 */
public final class TrackPurchaseTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public TrackPurchaseTask(BillingManager manager, String purchaseToken, BillingManager.ActionCallback callback) {
        this.kind = 0;
        this.target = manager;
        this.argument = purchaseToken;
        this.extra = callback;
    }

    public TrackPurchaseTask(BaseFragment fragment, DialogFragment dialog, String tag, int kind) {
        this.kind = kind;
        this.target = fragment;
        this.argument = dialog;
        this.extra = tag;
    }

    @Override
    public void run() {
        if (kind == 0) {
            BillingManager manager = (BillingManager) target;
            String purchaseToken = (String) argument;
            com.android.billingclient.api.b client = manager.billingClient;
            e_2 result;
            if (client == null || !client.b()) {
                result = new e_2(-1, "Service not connected.");
            } else {
                result = new e_2(3, "Google Play Store is not available in this build.");
            }
            new PurchaseAckListener(purchaseToken).onAcknowledgeResult(result);
            return;
        }
        BaseFragment fragment = (BaseFragment) target;
        DialogFragment dialog = (DialogFragment) argument;
        if (fragment.isAdded() && fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            dialog.show(fragment.getChildFragmentManager(), (String) extra);
        }
    }
}
