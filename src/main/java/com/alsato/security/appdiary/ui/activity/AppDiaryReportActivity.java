/*
 * Shows a daily app usage report as a dialog fragment on top of a host activity.
 * startReportActivity puts the AppUsageReport into the intent and cancels the reminder
 * notification. showDialogFragment reads the report back and passes it to
 * AppDiaryReportDialogFragment through its arguments. That fragment fills in the two named apps, a
 * remainder labelled other, a pie chart and a summary message, and any dismissal of it finishes
 * the host. DisableReportDialogFragment asks for confirmation, and DisableReportClickListener
 * handles its positive button.
 */
package com.alsato.security.appdiary.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;
import com.alsato.security.appdiary.model.AppUsageReport;

import lib.app.core.diary.ui.activity.DisableReportClickListener;
import lib.app.core.diary.ui.activity.ReportCloseClickListener;
import lib.app.core.diary.ui.activity.ReportMenuClickListener;
import lib.app.core.diary.ui.activity.ViewDetailsClickListener;
import lib.app.core.notification.business.NotificationController;
import lib.common.core.ui.DropdownMenu;
import lib.common.core.ui.ShowMenuClickListener;
import base.DialogHostActivity;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import utils.AndroidUtils;
import device.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
public class AppDiaryReportActivity extends DialogHostActivity {

    public static void startReportActivity(Context context, AppUsageReport appUsageReport) {
        Intent intent = new Intent(context, AppDiaryReportActivity.class);
        intent.putExtra("report", appUsageReport);
        // Starting an activity from a non-Activity context, such as a receiver or the application
        // context, requires FLAG_ACTIVITY_NEW_TASK. From an Activity the flag would open a
        // separate task, so it is added only in the first case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        // Cancels the reminder posted under the same id 190307 by AppDiaryNotificationPublisher,
        // so opening the report also clears it. This runs after startActivity whether or not the
        // notification is showing.
        NotificationManager notificationManager = (NotificationManager) NotificationController.getInstance(context).context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(190307);
        }
    }

    @Override
    public void showDialogFragment() {
        // If the report extra is missing or null, the host closes at once instead of showing an
        // empty dialog.
        AppUsageReport appUsageReport = getIntent().getParcelableExtra("report");
        if (appUsageReport == null) {
            finish();
            return;
        }

        AppDiaryReportDialogFragment appDiaryReportDialogFragment = new AppDiaryReportDialogFragment();
        Bundle args = new Bundle();
        // The report travels in fragment arguments rather than the activity intent, so a recreated
        // fragment can read it back from its arguments.
        args.putParcelable("report", appUsageReport);
        appDiaryReportDialogFragment.setArguments(args);
        appDiaryReportDialogFragment.showSafely(this, "AppDiaryReportDialogFragment");
    }

    public static class AppDiaryReportDialogFragment extends BaseDialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            final Context context = getContext();

            Bundle arguments = getArguments();
            // Precondition: the arguments hold a report under the key report, as set by
            // showDialogFragment.
            AppUsageReport appUsageReport = arguments.getParcelable("report");

            View dialogView = View.inflate(context, R.layout.dialog_app_diary_report, null);

            View meunView = dialogView.findViewById(R.id.btn_menu);
            DropdownMenu popMenu = new DropdownMenu(context, meunView);
            popMenu.dropDownMode = true;
            // The menu holds a single item with id 0, labelled disable. ReportMenuClickListener
            // receives this fragment so it can act on that choice.
            popMenu.items = Collections.singletonList(new DropdownMenu.Item(0, getString(R.string.disable)));
            popMenu.itemClickListener = new ReportMenuClickListener(this);
            meunView.setOnClickListener(new ShowMenuClickListener(popMenu));

            dialogView.findViewById(R.id.btn_close).setOnClickListener(new ReportCloseClickListener(this));

            TextView appName1TextView = (TextView) dialogView.findViewById(R.id.tv_app_name1);
            appName1TextView.setText(AndroidUtils.getAppName(context, appUsageReport.app1PackageName));
            TextView usedTime1TextView = (TextView) dialogView.findViewById(R.id.tv_used_time1);
            usedTime1TextView.setText(AppUtils.formatUsedTime(context, appUsageReport.app1UsedTime));

            TextView appName2TextView = (TextView) dialogView.findViewById(R.id.tv_app_name2);
            appName2TextView.setText(AndroidUtils.getAppName(context, appUsageReport.app2PackageName));
            TextView usedTime2TextView = (TextView) dialogView.findViewById(R.id.tv_used_time2);
            usedTime2TextView.setText(AppUtils.formatUsedTime(context, appUsageReport.app2UsedTime));

            TextView appName3TextView = (TextView) dialogView.findViewById(R.id.tv_app_name3);
            appName3TextView.setText(context.getString(R.string.other));
            TextView usedTime3TextView = (TextView) dialogView.findViewById(R.id.tv_used_time3);
            // The other time is derived as total minus both app times. For example, a total of
            // 5,400,000 ms with 3,000,000 and 1,200,000 ms leaves 1,200,000 ms.
            usedTime3TextView.setText(AppUtils.formatUsedTime(context, appUsageReport.totalUsedTime - appUsageReport.app1UsedTime - appUsageReport.app2UsedTime));

            PieChartView pieChartView = (PieChartView) dialogView.findViewById(R.id.pie_chart);
            List<SliceValue> values = new ArrayList<>();
            values.add(new SliceValue(appUsageReport.app1UsedTime, ContextCompat.getColor(context, R.color.app_diary_daily_report_chart_app1)));
            values.add(new SliceValue(appUsageReport.app2UsedTime, ContextCompat.getColor(context, R.color.app_diary_daily_report_chart_app2)));
            // The third slice uses the same remainder, so the three slices add up to totalUsedTime
            // and each shows its share of the total.
            values.add(new SliceValue(appUsageReport.totalUsedTime - appUsageReport.app1UsedTime - appUsageReport.app2UsedTime, ContextCompat.getColor(context, R.color.app_diary_daily_report_chart_app3)));
            PieChartData pieChartData = new PieChartData(values);
            pieChartView.setPieChartData(pieChartData);
            pieChartView.setChartRotationEnabled(false);
            pieChartView.setValueTouchEnabled(false);
            // A rotation of -90 degrees moves the chart's starting point to the top. Rotation and
            // touch are turned off, so the chart stays static.
            pieChartView.setChartRotation(-90, false);

            TextView msgTextView = (TextView) dialogView.findViewById(R.id.tv_msg);
            // Milliseconds are turned into whole minutes by integer division, dropping any partial
            // minute; for example, 5,400,000 / 60,000 gives 90. Html.fromHtml renders the markup
            // in the string resource.
            msgTextView.setText(Html.fromHtml(context.getString(R.string.dialog_msg_app_diary_report, appUsageReport.appCount, appUsageReport.totalUsedTime / (60 * 1000))));

            View viewDetailsView = dialogView.findViewById(R.id.btn_view_details);
            viewDetailsView.setOnClickListener(new ViewDetailsClickListener(this));

            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            // 8 is the value of View.GONE, so the builder's header is hidden and the custom view
            // supplies its own close and menu buttons.
            builder.headerVisibility = 8;
            builder.contentView = dialogView;
            return builder.create();
        }

        /**
         * Every dismissal also finishes the host activity, so the host does not stay open and
         * empty after the dialog goes away.
         */
        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            finishHostActivity();
        }
    }

    public static class DisableReportDialogFragment extends BaseDialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            builder.setTitle(R.string.title_app_diary);
            builder.messageResId = R.string.dialog_msg_confirm_disable_app_diary_report;
            builder.setPositiveButton(R.string.disable, new DisableReportClickListener(this));
            builder.setNegativeButton(R.string.not_now, null);
            return builder.create();
        }

        /**
         * The negative button exists only once the dialog is shown, so its colour is set here
         * rather than in onCreateDialog. A null context means the fragment is detached, and the
         * step is skipped.
         */
        @Override
        public void onStart() {
            super.onStart();

            Context context = getContext();
            if (context == null) {
                return;
            }

            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
        }
    }
}
