/*
 * A bottom-sheet dialog that can be shown from a fragment or an activity and has a transparent
 * sheet background. From a BaseFragment that is not started or resumed, the show is deferred by
 * queueing a task on the fragment's pendingTasks. Otherwise it is shown at once through the child
 * fragment manager.
 */
package app.ui.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.alsato.security.antivirus.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import shared.app.main.common.ui.activity.BaseActivity;
import fragment.BaseFragment;
import tracking.TrackPurchaseTask;

public class StatisticsDurationDialog extends BottomSheetDialogFragment {
    public void showInFragment(Fragment fragment) {
        if (fragment instanceof BaseFragment) {
            BaseFragment statisticsFragment = (BaseFragment) fragment;
            // Any state below STARTED, such as CREATED, queues the show instead of calling it now.
            if (statisticsFragment.getLifecycle().getCurrentState() != Lifecycle.State.STARTED &&
                    statisticsFragment.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                statisticsFragment.pendingTasks.add(new TrackPurchaseTask(statisticsFragment, this,
                        "StatisticsDurationDialogFragment", 6));
            } else {
                show(statisticsFragment.getChildFragmentManager(), "StatisticsDurationDialogFragment");
            }
        } else {
            show(fragment.getChildFragmentManager(), "StatisticsDurationDialogFragment");
        }
    }

    public void showInActivity(FragmentActivity activity, String tag) {
        if (activity == null) {
            return;
        }

        // A BaseActivity does the show itself through showDialogFragment, while other activities
        // use the support fragment manager with the caller's tag.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showDialogFragment(this, tag);
        } else {
            show(activity.getSupportFragmentManager(), tag);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Make the bottom sheet background transparent
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // design_bottom_sheet is the Material library's sheet container view, and this replaces
        // its default background.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(R.color.transparent);
    }
}
