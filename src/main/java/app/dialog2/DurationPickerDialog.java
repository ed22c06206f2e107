/*
 * Shows a bottom sheet offering four duration choices and passes the one chosen back to the
 * hosting screen. Only the today and yesterday rows get their labels from DurationTextHelper. Each
 * row's click listener is built with this fragment and a different integer. selectDuration reads
 * which slot the dialog was opened for from its arguments. It then forwards the duration to the
 * matching callback on the host's StatsViewModel and closes the sheet.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import clickhandlers.IndexedClickListener;
import app.anim.DispatchClickListener;
import app.anim.ViewClickListener2;
import app.ui.dialog.StatisticsDurationDialog;

import com.facebook.login.ScreenClickDispatcher;
import com.alsato.security.antivirus.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import mvp.HostActivity;

import usagelabels.DurationTextHelper;

import stats.StatsViewModel;

public class DurationPickerDialog extends StatisticsDurationDialog {
  public static final int DEFAULT_MODE = 0;


   @NonNull
  @Override
  public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Context context = requireContext();
    // The content view must be set before the findViewById calls below, or they return null and
    // the setText calls fail.
    BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.MenuBottomSheetDialog);
    dialog.setContentView(R.layout.dialog_recent_app_statistics_duration);
    TextView lastOneHourView = (TextView)dialog.findViewById(R.id.tv_last_one_hour);
    TextView todayView = (TextView)dialog.findViewById(R.id.tv_today);
    TextView yesterdayView = (TextView)dialog.findViewById(R.id.tv_yesterday);
    TextView lastWeekView = (TextView)dialog.findViewById(R.id.tv_last_week);
    // The arguments 2 and 3 pick the label text for these two rows; the other two rows keep the
    // text from the layout.
    todayView.setText(DurationTextHelper.getDurationText(2, context));
    yesterdayView.setText(DurationTextHelper.getDurationText(3, context));
    // The integer given with this fragment differs per row and is interpreted by each listener
    // class, not here.
    lastOneHourView.setOnClickListener(new ScreenClickDispatcher(this, 22));
    todayView.setOnClickListener(new ViewClickListener2(this, 19));
    yesterdayView.setOnClickListener(new DispatchClickListener(this, 13));
    lastWeekView.setOnClickListener(new IndexedClickListener(this, 15));
    return dialog;
  }
  
  /**
   * Forwards the duration only when the arguments exist, the activity is a HostActivity and its
   * presenter is a StatsViewModel; otherwise it just closes the sheet.
   */
  public final void selectDuration(int duration)
  {
    Bundle arguments = getArguments();
    if(arguments != null)
    {
      // A missing key gives 1, so the primary callback is used; any value other than 1 or 2
      // forwards nothing.
      int usage = arguments.getInt("sddf:duration_usage", 1);
      FragmentActivity activity = getActivity();
      if((activity != null) && (activity instanceof HostActivity))
      {
        HostActivity hostActivity = (HostActivity)activity;
        if (hostActivity.getPresenter() instanceof StatsViewModel) {
          StatsViewModel viewModel = (StatsViewModel) hostActivity.getPresenter();
          if (usage == 1) {
            viewModel.onPrimaryDurationSelected(duration);
          } else if (usage == 2) {
            viewModel.onSecondaryDurationSelected(duration);
          }
        }
      }
    }
    // Runs on every path, including when nothing was forwarded; allowing state loss lets the
    // dismissal go through even after the activity has saved its state.
    dismissAllowingStateLoss();
  }
}
