package lib.app.core.diary.ui.activity;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Close button of the daily report dialog.
 */
public final class ReportCloseClickListener implements View.OnClickListener {
    public final DialogFragment fragment;

    public ReportCloseClickListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissAllowingStateLoss();
    }
}
