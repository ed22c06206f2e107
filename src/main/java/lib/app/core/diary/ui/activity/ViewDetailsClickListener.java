package lib.app.core.diary.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.appdiary.ui.activity.AppDiaryActivity;

/**
 * "View details" of the daily report dialog: opens the app diary and closes the dialog.
 */
public final class ViewDetailsClickListener implements View.OnClickListener {
    public final DialogFragment fragment;

    public ViewDetailsClickListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, AppDiaryActivity.class));
        }
        fragment.dismissAllowingStateLoss();
    }
}
