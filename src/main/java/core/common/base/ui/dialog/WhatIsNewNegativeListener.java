package core.common.base.ui.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.WhatIsNewDialogFragment;

/**
 * Negative button of the what's-new dialog: tells the host (when it is a WhatIsNewListener) and
 * closes the dialog.
 */
public class WhatIsNewNegativeListener implements DialogInterface.OnClickListener {
    public final WhatIsNewDialogFragment fragment;

    public WhatIsNewNegativeListener(WhatIsNewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity instanceof WhatIsNewDialogFragment.WhatIsNewListener) {
            ((WhatIsNewDialogFragment.WhatIsNewListener) activity).onNegativeClick();
        }
        this.fragment.dismissSafely(activity);
    }
}
