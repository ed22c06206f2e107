/*
 * Shows network usage for the device. On start it checks usage access and either shows the grant
 * prompt or asks the presenter for a scan while an animation plays. The presenter later calls
 * showScanComplete with a pair: per-interval traffic records and a per-app result. The records
 * fill the mobile and Wi-Fi totals and a stacked bar chart, and the per-app result fills the app
 * list, whose order is switched through setSortType. Once the first result is shown,
 * isShowingResult stops later onStart calls from scanning again, and the scan time and a
 * first-entry flag are kept in the "network_traffic" preferences.
 */
package com.alsato.security.networktraffic.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ScreenFollowUpRunnable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alsato.security.antivirus.R;
import com.alsato.security.common.ui.view.ScanAnimationView;
import com.alsato.security.networktraffic.ui.presenter.NetworkTrafficMainPresenter;
import com.alsato.security.networktraffic.ui.view.NetworkTrafficChart;
import com.alsato.security.networktraffic.ui.view.SegmentControl;
import com.github.mikephil.charting.data.BarEntry;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import networktraffic.ui.NetworkTrafficAdapter;

import axis.HorizontalAxis;
import axis.VerticalAxis;

import bardata.BarSeries;
import bardata.BarSeriesData;

import base.BaseMvpActivity;

import callback.AppListScrollListener;
import callback.SegmentSelectListener;

import logging.Logger2;

import contract.NetworkTrafficPresenter;
import contract.NetworkTrafficView;

import util.DataFormatter;

import app.ui.widget.LabelAxisFormatter;

import helper.AppDiaryHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.anim.DispatchClickListener;
import app.anim.MultiActionClickListener;
import app.anim.TertiaryDialogClickListener;
import app.anim.ViewClickListener2;

import trafficmodel.AppTrafficInfo;
import model.TrafficRecord;
import model.TrafficScanResult;

import mvp.RequiresPresenter;

@RequiresPresenter(NetworkTrafficMainPresenter.class)
public class NetworkTrafficMainActivity extends BaseMvpActivity<NetworkTrafficPresenter> implements NetworkTrafficView, NetworkTrafficAdapter.ActivityCallback {

    public static final Logger2 LOG = new Logger2("NetworkTrafficMainActivity");

    public TextView mobileTotalText;
    public TextView wifiTotalText;
    public NetworkTrafficChart trafficChart;
    public TextView sortByText;
    public ThinkRecyclerView appList;
    public NetworkTrafficAdapter appAdapter;
    public View emptyView;
    public ProgressBar loadingProgress;
    /**
     * Holds the scan range, not the list order: onStart sets it to 0 and passes it to the
     * presenter, and updateChart reads it to pick the bar label format.
     */
    public int sortType;
    /**
     * Becomes true on the first result and is not reset in this class, so the screen keeps that
     * result across stop and start.
     */
    public boolean isShowingResult = false;
    public View separatorView;
    /**
     * Main-looper handler that setSortType uses to post follow-up work after the adapter's mode
     * changes.
     */
    public Handler mainHandler;
    public View grantUsageView;
    public SegmentControl segmentControl;
    public ScanAnimationView scanAnimationView;
    public View preparingLayout;
    public View resultLayout;

    @Override
    public final void showScanStart() {
        LOG.debug("showScanStart");
    }

    @Override
    public final void showScanComplete(Pair<List<TrafficRecord>, TrafficScanResult> result) {
        LOG.debug("==> showScanComplete");
        // Set first, so a later onStart keeps this result on screen instead of starting another
        // scan.
        isShowingResult = true;
        scanAnimationView.stopAnimation();
        scanAnimationView.setVisibility(View.GONE);
        preparingLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        // Segment clicks are enabled here, once a result is on screen.
        segmentControl.setClickIsEnabled(true);
        long currentTime = System.currentTimeMillis();
        // The scan time is stored even when the result is null.
        SharedPreferences sp = getSharedPreferences("network_traffic", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor != null) {
            editor.putLong("last_network_traffic_scan_time", currentTime);
            editor.apply();
        }
        // A null result is shown as empty: zero totals, a cleared chart and the empty view in
        // place of the app list.
        if (result == null) {
            updateTotals(new ArrayList<>());
            updateChart(new ArrayList<>());
            updateResultView(null);
        } else {
            updateTotals(result.first);
            updateChart(result.first);
            updateResultView(result.second);
        }
    }

    /**
     * Sums the mobile and Wi-Fi bytes over all records and shows each sum formatted. A null list
     * shows zero for both, and an empty list reaches zero through the loop.
     */
    public final void updateTotals(List<TrafficRecord> trafficRecords) {
        if (trafficRecords == null) {
            mobileTotalText.setText(DataFormatter.formatSize(0));
            wifiTotalText.setText(DataFormatter.formatSize(0));
        } else {
            // Long sums, for example mobile 100 and 250 with Wi-Fi 0 and 400 give 350 and 400.
            long mobileTotal = 0;
            long wifiTotal = 0;
            for (TrafficRecord record : trafficRecords) {
                mobileTotal += record.mobileBytes;
                wifiTotal += record.wifiBytes;
            }
            mobileTotalText.setText(DataFormatter.formatSize(mobileTotal));
            wifiTotalText.setText(DataFormatter.formatSize(wifiTotal));
        }
    }

    /**
     * Builds one stacked bar per record at x equal to its list index, with a label taken from that
     * record's timestamp. A null or empty list clears the chart instead.
     */
    public final void updateChart(List<TrafficRecord> trafficRecords) {
        NetworkTrafficChart chart = trafficChart;
        int rangeType = sortType;
        if (trafficRecords != null && !trafficRecords.isEmpty()) {
            ArrayList<BarEntry> entries = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            int size = trafficRecords.size();
            for (int index = 0; index < size; index++) {
                TrafficRecord record = trafficRecords.get(index);
                long timestamp = record.timestamp;
                // Stacked bar: mobile usage below, Wi-Fi usage on top
                entries.add(new BarEntry(index, new float[]{record.mobileBytes, record.wifiBytes}));
                // Range 0 or 1 gets date labels and range 2 gets clock times. Any other value adds
                // no label for that bar, so labels would no longer line up with indices.
                if (rangeType == 0 || rangeType == 1) {
                    labels.add(DataFormatter.formatDate(timestamp));
                } else if (rangeType == 2) {
                    Date date = new Date();
                    date.setTime(timestamp);
                    // A new formatter is made for each record, using the default locale, so a
                    // record at 14:05 local time is labelled "14:05".
                    labels.add(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
                }
            }
            BarSeries series = new BarSeries(entries);
            series.drawValues = false;
            // The colours are matched to the stack values in order: mobile first, then
            // colorPrimary for Wi-Fi.
            int[] colors = {ContextCompat.getColor(chart.getContext(), R.color.mobile),
                    ContextCompat.getColor(chart.getContext(), R.color.colorPrimary)};
            ArrayList<Integer> colorList = new ArrayList<>();
            for (int index = 0; index < 2; index++) {
                colorList.add(Integer.valueOf(colors[index]));
            }
            series.colors = colorList;
            BarSeriesData data = new BarSeriesData(series);
            // Bars sit one unit apart, so a width of 0.6 leaves a 0.4 gap between neighbours.
            data.barWidth = 0.6F;
            LabelAxisFormatter labelFormatter = new LabelAxisFormatter(labels);
            HorizontalAxis xAxis = chart.getXAxis();
            xAxis.position = 2;
            xAxis.drawGridLines = false;
            xAxis.textColor = ContextCompat.getColor(chart.getContext(), R.color.th_text_tertiary);
            // A granularity of 1 keeps x labels on whole indices, so each label from
            // LabelAxisFormatter falls under exactly one bar.
            xAxis.granularity = 1.0F;
            xAxis.granularityEnabled = true;
            xAxis.valueFormatter = labelFormatter;
            chart.getAxisRight().enabled = false;
            VerticalAxis axisLeft = chart.getAxisLeft();
            axisLeft.axisLineColor = ContextCompat.getColor(chart.getContext(), R.color.transparent);
            axisLeft.textColor = ContextCompat.getColor(chart.getContext(), R.color.th_text_tertiary);
            axisLeft.gridColor = ContextCompat.getColor(chart.getContext(), R.color.th_content_bg_h);
            axisLeft.valueFormatter = new NetworkTrafficChart.ByteValueFormatter();
            // Byte values cannot be negative, so the left axis starts at zero. The label count of
            // 4 is a target, not forced.
            axisLeft.setMinimum(0.0F);
            axisLeft.labelCount = 4;
            axisLeft.forceLabelCount = false;
            chart.setDrawGridBackground(false);
            chart.setPadding(0, 0, 0, 0);
            chart.setData(data);
            chart.setFitBars(true);
            chart.getDescription().enabled = false;
            chart.getLegend().enabled = false;
            chart.setScaleEnabled(false);
            // With scaling and touch turned off, the chart is static.
            chart.setTouchEnabled(false);
            chart.invalidate();
            return;
        }
        // No records means no data, and invalidate redraws the chart empty.
        chart.setData(null);
        chart.invalidate();
    }

    /**
     * Shows the app list only when the result has a non-empty apps list; a null result or an empty
     * list shows the empty view.
     */
    public final void updateResultView(TrafficScanResult trafficScanResult) {
        boolean hasResultList;
        if (trafficScanResult != null) {
            List<AppTrafficInfo> appTrafficList = trafficScanResult.apps;
            hasResultList = (appTrafficList != null && !appTrafficList.isEmpty());
        } else {
            hasResultList = false;
        }
        if (!hasResultList) {
            emptyView.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            appAdapter.appTrafficList = trafficScanResult.apps;
            // Re-applies the adapter's current mode with force set, so the new list is sorted and
            // the sort label is refreshed.
            setSortType(appAdapter.mode, true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_traffic_main);
        // Created before any view can call setSortType, which posts to it.
        mainHandler = new Handler(Looper.getMainLooper());
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.ConfigureTitle configureTitle = titleBar.getConfigure();
        configureTitle.setTitle(R.string.title_network_traffic);
        configureTitle.setBackClickListener(new DispatchClickListener(this ,11));
        configureTitle.apply();
        grantUsageView = findViewById(R.id.v_grant_usage);
        Button grantButton = (Button) grantUsageView.findViewById(R.id.btn_grant);
        grantButton.setOnClickListener(new MultiActionClickListener(this,15));
        preparingLayout = findViewById(R.id.rl_preparing);
        scanAnimationView = (ScanAnimationView) findViewById(R.id.preparing_scan_view);
        resultLayout = findViewById(R.id.ll_result);
        segmentControl = (SegmentControl) findViewById(R.id.seg_control);
        segmentControl.setPadding(3.0F);
        segmentControl.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_segment_control_view));
        // Segment buttons use different drawables and text colours for the normal and selected
        // states.
        segmentControl.setSegments(new SegmentSelectListener(this),
                new SegmentControl.ButtonStyle(ContextCompat.getDrawable(this,R.drawable.bg_state_button_normal),
                        ContextCompat.getDrawable(this,R.drawable.bg_state_button_selected),
                        null,
                        null,
                        null,
                        null,
                        ContextCompat.getColor(this,R.color.text_title_opacity_50),
                        ContextCompat.getColor(this,R.color.text_title),
                        1),
                3.0F);
        segmentControl.setListener(new com.applovin.exoplayer2.e.b.ScreenCallbackDispatcher(this, 9));
        mobileTotalText = (TextView) findViewById(R.id.tv_mobile_total);
        wifiTotalText = (TextView) findViewById(R.id.tv_wifi_total);
        trafficChart = (NetworkTrafficChart) findViewById(R.id.bar_chart);
        View selectSortLayout = findViewById(R.id.ll_sort_select);
        selectSortLayout.setOnClickListener(new ViewClickListener2(this ,17));
        sortByText = (TextView) findViewById(R.id.tv_sort_by);

        appList = (ThinkRecyclerView) findViewById(R.id.rv_apps);
        appList.setHasFixedSize(true);
        separatorView = findViewById(R.id.v_separator);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        appList.setLayoutManager(linearLayoutManager);
        // The scroll listener is given the same layout manager the list uses.
        appList.addOnScrollListener(new AppListScrollListener(this, linearLayoutManager));
        appAdapter = new NetworkTrafficAdapter(this);
        // Lets the adapter call back into this activity.
        appAdapter.activityCallback = this;
        appList.setAdapter(appAdapter);
        emptyView = findViewById(R.id.tv_empty_view);
        loadingProgress = (ProgressBar) findViewById(R.id.pb_loading);
        // The first-entry flag is written only on a fresh start, not when the activity is
        // recreated from saved state.
        if (savedInstanceState == null) {
            SharedPreferences sp = getSharedPreferences("network_traffic", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putBoolean("has_entered_network_traffic", true);
                editor.apply();
            }
        }
    }

    @Override
    public final void finish() {
        com.adtiny.core.d.b().h(this, "I_NetworkTraffic", null);
        super.finish();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (AppDiaryHelper.isUsageAccessGranted(this)) {
            if (isShowingResult) {
                LOG.debug("is showing result");
            } else {
                LOG.debug("not showing result, start scan");
                grantUsageView.setVisibility(View.GONE);
                // Each scan starts at range 0.
                sortType = 0;
                // The scan result is shown no earlier than 5122 ms after the start
                getPresenter().startScan(sortType, 5122L);
                // The preparing layout and animation stay visible until showScanComplete hides
                // them.
                preparingLayout.setVisibility(View.VISIBLE);
                scanAnimationView.setVisibility(View.VISIBLE);
                scanAnimationView.startAnimation();
            }
        } else {
            // Without usage access only the grant view is shown, and no scan is requested.
            grantUsageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Maps a mode to a sort label, hands it to the adapter and posts a follow-up runnable, which
     * runs after the current main-thread message. Mode 0 is Wi-Fi, 1 is mobile and 2 is both; an
     * unknown value only logs an error.
     */
    public final void setSortType(int sortType, boolean force) {
        switch (sortType) {
            case 0: {
                sortByText.setText(getString(R.string.wifi));
                appAdapter.setMode(0, force);
                mainHandler.post(new androidx.constraintlayout.helper.widget.DeferredActionRunnable(this ,12));
                break;
            }
            case 1: {
                sortByText.setText(getString(R.string.mobile));
                appAdapter.setMode(1, force);
                mainHandler.post(new androidx.compose.ui.platform.ScreenActionRunnable(this ,14));
                break;
            }
            case 2: {
                sortByText.setText(getString(R.string.both_types));
                appAdapter.setMode(2, force);
                mainHandler.post(new ScreenFollowUpRunnable(this, 10));
                break;
            }
            default: {
                LOG.error("unknown sort type", null);
                break;
            }
        }
    }

    /**
     * Dialog for choosing the list order.
     */
    public static class SortTypeDialog extends ThinkDialogFragment<NetworkTrafficMainActivity> {
        public static final int requestCode = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // Items are listed as mobile, Wi-Fi, both. Any code that maps the picked index to a
            // mode must follow this order, not setSortType's numbering, where 0 is Wi-Fi and 1 is
            // mobile.
            final String[] items = new String[]{getString(R.string.mobile), getString(R.string.wifi), getString(R.string.both_types)};
            ThinkDialogFragment.Builder alertDialogBuilder = new ThinkDialogFragment.Builder(getContext());
            alertDialogBuilder.setTitle(R.string.network_traffic_types);
            alertDialogBuilder.setItems(items, new TertiaryDialogClickListener(this ,4));
            return alertDialogBuilder.create();
        }
    }
}
