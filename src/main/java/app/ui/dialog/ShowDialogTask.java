/*
 * Shows the given dialog fragment in its attached activity when run, and does nothing if the
 * fragment has no activity at that moment.
 */
package app.ui.dialog;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

public final class ShowDialogTask implements Runnable {
    public final BaseDialogFragment dialog;

    public ShowDialogTask(BaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        BaseDialogFragment dialogFragment = dialog;
        if (dialogFragment.getActivity() == null) {
            return;
        }

        dialogFragment.showInActivity(dialogFragment.getActivity());
    }
}
