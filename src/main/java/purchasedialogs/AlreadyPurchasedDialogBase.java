package purchasedialogs;

import com.alsato.security.antivirus.R;

/** Tells the user the product is already owned; confirming offers to contact support. */
public abstract class AlreadyPurchasedDialogBase extends PurchaseDialogBase {
    @Override
    public int getTitleResId() {
        return R.string.fd_dialog_title_already_purchased;
    }

    @Override
    public int getMessageResId() {
        return R.string.fd_dialog_msg_already_purchased;
    }

    @Override
    public int getConfirmTextResId() {
        return R.string.fd_contact_us;
    }
}
