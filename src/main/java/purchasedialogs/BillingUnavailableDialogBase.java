package purchasedialogs;

import com.alsato.security.antivirus.R;

/** Tells the user Google Play billing is not available on this device or account. */
public abstract class BillingUnavailableDialogBase extends PurchaseDialogBase {
    @Override
    public int getTitleResId() {
        return R.string.fd_dialog_title_billing_unavailable;
    }

    @Override
    public int getMessageResId() {
        return R.string.fd_dialog_msg_billing_unavailable;
    }
}
