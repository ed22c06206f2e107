package purchasedialogs;

import com.alsato.security.antivirus.R;

/** Tells the user the Google Play service cannot be reached. */
public abstract class GpUnavailableDialogBase extends PurchaseDialogBase {
    @Override
    public int getTitleResId() {
        return R.string.fd_dialog_title_gp_unavailable;
    }

    @Override
    public int getMessageResId() {
        return R.string.fd_dialog_msg_gp_unavailable;
    }
}
