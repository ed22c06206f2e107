package lib.app.core.diary.ui.activity;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import diary.AppDiaryController;
import lib.app.core.diary.config.AppDiaryConfig;

/**
 * Confirms turning the app diary's daily report off: saves the setting, cancels the scheduled
 * report and closes the report screen.
 */
public final class DisableReportClickListener implements DialogInterface.OnClickListener {
    public final DialogFragment fragment;

    public DisableReportClickListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        AppDiaryConfig.setDailyReportEnabled(context, false);
        AppDiaryController.getInstance(context).cancelJob();
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
