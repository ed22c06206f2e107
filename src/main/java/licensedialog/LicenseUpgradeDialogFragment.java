package licensedialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.anim.DialogClickDispatcher;
import app.anim.DialogClickListener;

/**
 * Offers the premium upgrade when the licence is no longer pro. "Upgrade" opens the upgrade screen
 * (DialogClickListener, default branch); "Not now" records the licence state as seen and closes
 * (DialogClickDispatcher, default branch).
 */
public class LicenseUpgradeDialogFragment extends ThinkDialogFragment<FragmentActivity> {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Builder builder = new Builder(getContext());
        builder.setTitle(R.string.upgrade_to_premium);
        builder.setMessage(R.string.desc_start_premium_features);
        builder.setPositiveButton(R.string.upgrade_to_premium, new DialogClickListener(this, 6));
        builder.setNegativeButton(R.string.not_now, new DialogClickDispatcher(this, 3));
        return builder.create();
    }
}
