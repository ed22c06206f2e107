package lib.app.core.diary.ui.activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.appdiary.ui.activity.AppDiaryReportActivity;

import lib.common.core.ui.DropdownMenu;

/**
 * Menu of the daily report dialog; its one item (id 0, "Disable") asks to turn the report off.
 */
public final class ReportMenuClickListener implements DropdownMenu.ItemClickListener {
    public final DialogFragment fragment;

    public ReportMenuClickListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(DropdownMenu.Item item) {
        FragmentActivity activity = fragment.getActivity();
        if (item.id == 0 && activity != null) {
            new AppDiaryReportActivity.DisableReportDialogFragment()
                    .show(activity.getSupportFragmentManager(), "DisableReportDialogFragment");
        }
    }
}
