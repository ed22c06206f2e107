package purchasedialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

/**
 * A message dialog of the purchase flow with one confirm button; the screen decides what
 * confirming does ({@link #onConfirm()}).
 */
public abstract class PurchaseDialogBase extends ThinkDialogFragment<FragmentActivity> {

    public abstract int getTitleResId();

    public abstract int getMessageResId();

    public int getConfirmTextResId() {
        return android.R.string.ok;
    }

    public abstract void onConfirm();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
        builder.setTitle(getTitleResId());
        builder.setMessage(getMessageResId());
        builder.setPositiveButton(getConfirmTextResId(), (dialog, which) -> onConfirm());
        return builder.create();
    }
}
