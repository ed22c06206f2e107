package purchasedialogs;

import com.alsato.security.antivirus.R;

/** Tells the user the prices could not be loaded. */
public abstract class FinishDialogBase extends PurchaseDialogBase {
    @Override
    public int getTitleResId() {
        return R.string.fd_dialog_title_price_load_failed;
    }

    @Override
    public int getMessageResId() {
        return R.string.fd_dialog_msg_price_load_failed;
    }
}
