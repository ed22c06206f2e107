package com.alsato.security.appdiary.ui.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.util.Calendar;

import base.BaseMvpActivity;
import diary.AppDiaryController;
import lib.app.core.diary.config.AppDiaryConfig;
import mvp.BaseView;

/**
 * App diary settings: the daily report switch and the time of day the report comes.
 */
public class AppDiarySettingsActivity extends BaseMvpActivity<BaseView> {
    public static final int DEFAULT_VALUE = 0;

    public SwitchCompat reportSwitch;
    public TextView reportTimeView;
    public TextView reportTimeTitleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_diary_settings);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_diary_settings);
        configure.setBackClickListener(v -> finish());
        configure.apply();

        reportSwitch = findViewById(R.id.sw_daily_report);
        reportTimeView = findViewById(R.id.tv_report_time);
        reportTimeTitleView = findViewById(R.id.tv_report_time_title);
        reportSwitch.setChecked(AppDiaryConfig.isDailyReportEnabled(this));
        reportSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            AppDiaryConfig.setDailyReportEnabled(this, isChecked);
            if (isChecked) {
                AppDiaryController.getInstance(this).scheduleNextJob();
            } else {
                AppDiaryController.getInstance(this).cancelJob();
            }
            refreshTime();
        });
        findViewById(R.id.ll_report_time).setOnClickListener(v -> {
            if (AppDiaryConfig.isDailyReportEnabled(this)) {
                new ChooseDailyReportTimeDialogFragment().showSafely(this, "ChooseDailyReportTimeDialogFragment");
            }
        });
        refreshTime();
    }

    /** Shows the report time (greyed out while the report is off). */
    public void refreshTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, AppDiaryConfig.getDailyReportHour(this));
        calendar.set(Calendar.MINUTE, AppDiaryConfig.getDailyReportMinute(this));
        reportTimeView.setText(DateFormat.getTimeFormat(this).format(calendar.getTime()));
        boolean enabled = AppDiaryConfig.isDailyReportEnabled(this);
        reportTimeView.setEnabled(enabled);
        reportTimeTitleView.setEnabled(enabled);
    }

    /** Picks the time of day of the daily report and reschedules it. */
    public static class ChooseDailyReportTimeDialogFragment extends ThinkDialogFragment<AppDiarySettingsActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            return new TimePickerDialog(requireContext(), (view, hourOfDay, minute) -> {
                AppDiarySettingsActivity activity = (AppDiarySettingsActivity) getActivity();
                if (activity == null) {
                    return;
                }
                AppDiaryConfig.setDailyReportTime(activity, hourOfDay, minute);
                AppDiaryController.getInstance(activity).scheduleNextJob();
                activity.refreshTime();
            }, AppDiaryConfig.getDailyReportHour(requireContext()), AppDiaryConfig.getDailyReportMinute(requireContext()),
                    DateFormat.is24HourFormat(requireContext()));
        }
    }
}
