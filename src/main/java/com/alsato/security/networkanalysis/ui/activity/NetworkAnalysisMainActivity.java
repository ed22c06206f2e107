/*
 * Network analysis screen showing the current network name, upload and download speeds, and a
 * selectable list of apps using the network. onCreate wires the views and, on first creation only,
 * asks the presenter to check the network. onNetworkChecked then plays a one-time intro animation
 * or closes the screen. onStart checks usage-access permission: without it the grant panel is
 * shown and the activity subscribes to SpeedEvent on EventBus, and with it analysis starts and a
 * pending list refresh is armed. The presenter calls back through showLoading, showResult,
 * showNetworkName and clearApps. The adapter's selection drives the stop button, which hands the
 * selected apps to HibernateAppActivity.
 */
package com.alsato.security.networkanalysis.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.batterysaver.ui.activity.HibernateAppActivity;
import com.alsato.security.networkanalysis.ui.presenter.NetworkAnalysisMainPresenter;
import com.alsato.security.networkanalysis.ui.view.CircleGradientView;
import com.welvelix.common.ui.view.TitleBar;

import base.app.core.common.PermissionUtils;
import base.app.core.common.helper.RangeHelper;
import shared.app.main.common.ui.activity.BaseActivity;
import base.app.core.common.ui.adapter.BaseAppAdapter;
import base.app.core.networkanalysis.NetworkHelper;
import base.app.core.networkanalysis.model.NetworkApp;
import base.app.core.networkanalysis.model.NetworkStatsResult;
import base.app.core.networkanalysis.model.SpeedEvent;
import base.app.core.networkanalysis.ui.activity.AllowUsageClickListener;
import recyclebin.BackClickListener;
import base.app.core.networkanalysis.ui.activity.LoadingDotsUpdateListener;
import base.app.core.networkanalysis.ui.activity.PreviewEndRunnable;
import base.app.core.networkanalysis.ui.adapter.NetworkAppAdapter;
import base.app.core.networkanalysis.ui.contract.NetworkAnalysisPresenter;
import base.app.core.networkanalysis.ui.contract.NetworkAnalysisView;
import common.Logger;
import base.common.core.helper.ActivityHelper;
import com.welvelix.common.track.EventTracker;
import mvp.RequiresPresenter;
import util.DataHolder;
import textutil.SizeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(NetworkAnalysisMainPresenter.class)
public class NetworkAnalysisMainActivity extends BaseActivity<NetworkAnalysisPresenter> implements NetworkAnalysisView, View.OnClickListener {

    public static final Logger LOG = Logger.forClass(NetworkAnalysisMainActivity.class);

    /**
     * Four dot strings; valueAnimator counts from 0 to this length, four, every two seconds.
     */
    public static final String[] LOADING_DOTS = {"     ", ".    ", ". .  ", ". . ."};

    public ImageView networkImageView;
    public CircleGradientView circleGradientView;

    public TextView descView;
    public TextView networkNameView;
    public TextView uploadSpeedView;
    public TextView downloadSpeedView;
    public View loadingView;
    public View grantUsageView;
    public Button stopButton;

    public View previewView;

    public NetworkAppAdapter adapter;
    public AnimationDrawable animationDrawable;
    public ValueAnimator valueAnimator;
    /**
     * Armed in onStart when analysis starts; clearApps acts only while it is set and then resets
     * it, so each start empties the list at most once.
     */
    public boolean pendingRefresh = false;

    /**
     * Cleared after the intro animation runs, so later onNetworkChecked(true) calls do not replay
     * it.
     */
    public boolean shouldAnimate = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_network_analysis_main);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(TitleBar.TitleMode.View, titleBar.getContext().getString(R.string.title_network_analysis));
        titleBarConfigure.setBackListener(new BackClickListener(this));

        // An empty list leaves the title bar with no extra buttons.
        List<TitleBar.ButtonItem> titleSubItemList = new ArrayList<>();
        titleBar.buttonItems = titleSubItemList;
        titleBarConfigure.apply();

        previewView = findViewById(R.id.v_preview);
        networkImageView = findViewById(R.id.iv_network);
        descView = findViewById(R.id.tv_desc);
        circleGradientView = findViewById(R.id.v_circle_gradient);
        RecyclerView recyclerView = findViewById(R.id.rv_background_apps);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new NetworkAppAdapter(this);
        adapter.setSelectable(true);
        // The listener keeps the stop button's text and enabled state in step with the selection.
        adapter.selectChangedListener = adapterListener;
        recyclerView.setAdapter(adapter);

        networkNameView = findViewById(R.id.tv_network_name);

        uploadSpeedView = findViewById(R.id.tv_ups);
        downloadSpeedView = findViewById(R.id.tv_dps);
        // Shows zero speeds before any measurement arrives.
        updateSpeed(0, 0);
        loadingView = findViewById(R.id.ll_loading);
        loadingView.setVisibility(View.VISIBLE);
        grantUsageView = findViewById(R.id.v_grant_usage);
        grantUsageView.setVisibility(View.GONE);
        Button allowUsageButton = findViewById(R.id.btn_allow);
        allowUsageButton.setOnClickListener(new AllowUsageClickListener(this));

        stopButton = findViewById(R.id.btn_stop);
        stopButton.setOnClickListener(this);

        // Skipped when the activity is recreated from saved state, so the network check and intro
        // animation do not run again.
        if (savedInstanceState == null) {
            getPresenter().checkNetwork();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        ActivityHelper.onActivityStart(this);
        boolean hasPermission = true;
        // Below API 23 (M), usage access is treated as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermission = PermissionUtils.hasUsageAccessPermission(this);
        }
        // Without permission the grant panel is shown and live speeds come only from SpeedEvent;
        // with permission the presenter drives the screen.
        if (!hasPermission) {
            grantUsageView.setVisibility(View.VISIBLE);
            networkNameView.setText(NetworkHelper.getInstance(this).getNetworkName());
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            getPresenter().startAnalysis();
            pendingRefresh = true;
        }

    }

    @Override
    public void onStop() {
        // Unregisters only if onStart registered, which happens only in the no-permission branch.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        LOG.debug("goto HibernateAppActivity");
        Set<NetworkApp> selectedApps = adapter.selectedApps;
        Intent intent = new Intent(this, HibernateAppActivity.class);
        // The selected set is passed through DataHolder under this key rather than through the
        // intent, and startFlag is cleared before the activity starts.
        DataHolder.getInstance().data.put("hibernate_app://selected_hibernate_apps", selectedApps);
        HibernateAppActivity.startFlag = false;
        this.startActivity(intent);
        // do_battery_saver统计
        EventTracker eventTracker = EventTracker.getInstance();
        // The event carries a bucketed range from RangeHelper rather than the raw count; the
        // screen then finishes.
        int appSize = selectedApps.size();
        HashMap<String, Object> params = new HashMap<>();
        params.put("range", RangeHelper.getCountRange(appSize));
        eventTracker.sendEvent("do_battery_saver", params);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void clearApps() {
        if (pendingRefresh) {
            pendingRefresh = false;
            adapter.setApps(null);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        grantUsageView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        networkNameView.setText(getString(R.string.desc_fetch_speed));
    }

    @Override
    public void showResult(boolean fromCache, NetworkStatsResult networkStatsRes, Set<NetworkApp> selectedApps) {
        List<NetworkApp> mRunningApps = networkStatsRes.runningApps;
        loadingView.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
        networkNameView.setText(NetworkHelper.getInstance(this).getNetworkName());

        adapter.fromCache = fromCache;

        List<NetworkApp> mSelfApps = adapter.apps;
        // On the first load, with the list null or empty, the selection is seeded from the
        // presenter and the listener is notified. Later loads only replace the apps and keep the
        // user's current selection.
        boolean firstTimeLoadApps = mSelfApps == null || mSelfApps.isEmpty();
        if (firstTimeLoadApps) {
            adapter.setApps(mRunningApps);
            adapter.notifyDataSetChanged();
            adapter.selectedApps.clear();
            adapter.selectedApps.addAll(selectedApps);
            adapter.notifySelectChanged();
        } else {
            adapter.setApps(mRunningApps);
        }

        adapter.notifyDataSetChanged();

        long uploadSpeed = 0;
        long downloadSpeed = 0;
        // Speeds come from the result only when it is cached; otherwise the display resets to zero
        // until SpeedEvent updates arrive.
        if (fromCache) {
            uploadSpeed = networkStatsRes.uploadSpeed;
            downloadSpeed = networkStatsRes.downloadSpeed;
        }
        updateSpeed(uploadSpeed, downloadSpeed);
    }


    public final void updateSpeed(long uploadSpeed, long downloadSpeed) {
        // Negative values are clamped, for example -5 becomes 0, before formatting and appending
        // "/s".
        if (downloadSpeed < 0) {
            downloadSpeed = 0;
        }

        if (uploadSpeed < 0) {
            uploadSpeed = 0;
        }

        String upSpeedTextStr = SizeFormatter.format(uploadSpeed);
        String upSpeedTextWithPerSecond = upSpeedTextStr + "/s";
        String dpSpeedTextStr = SizeFormatter.format(downloadSpeed);
        String dpSpeedTextWithPerSecond = dpSpeedTextStr + "/s";

        uploadSpeedView.setText(upSpeedTextWithPerSecond);
        downloadSpeedView.setText(dpSpeedTextWithPerSecond);
    }

    /**
     * Delivered on the main thread because it updates views; received only while registered, that
     * is, from a permission-less onStart until onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkStateUpdate(SpeedEvent speedEvent) {
        updateSpeed(speedEvent.uploadSpeed, speedEvent.downloadSpeed);
    }

    @Override
    public void onNetworkChecked(boolean isLoaded) {
        // A failed check closes the screen.
        if (isLoaded) {
            if (shouldAnimate) {
                previewView.setVisibility(View.VISIBLE);
                // Eight frames of 500 ms make a four-second one-shot run, two passes over four
                // images, matching the 4 * 1000 ms delay of PreviewEndRunnable below.
                animationDrawable = new AnimationDrawable();
                animationDrawable.addFrame(getResources().getDrawable(R.drawable.img_network_analysis_landing_01), 500);
                animationDrawable.addFrame(getResources().getDrawable(R.drawable.img_network_analysis_landing_02), 500);
                animationDrawable.addFrame(getResources().getDrawable(R.drawable.img_network_analysis_landing_03), 500);
                animationDrawable.addFrame(getResources().getDrawable(R.drawable.img_network_analysis_landing_04), 500);
                animationDrawable.addFrame(getResources().getDrawable(R.drawable.img_network_analysis_landing_01), 500);
                animationDrawable.addFrame(getResources().getDrawable(R.drawable.img_network_analysis_landing_02), 500);
                animationDrawable.addFrame(getResources().getDrawable(R.drawable.img_network_analysis_landing_03), 500);
                animationDrawable.addFrame(getResources().getDrawable(R.drawable.img_network_analysis_landing_04), 500);
                animationDrawable.setOneShot(true);
                networkImageView.setBackground(animationDrawable);
                animationDrawable.start();

                // Created once and reused: ofInt(0, 4) over 2000 ms, repeating without end.
                if (valueAnimator == null) {
                    valueAnimator = ValueAnimator.ofInt(0, LOADING_DOTS.length).setDuration(2 * 1000);
                    valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    valueAnimator.addUpdateListener(new LoadingDotsUpdateListener(this));
                }
                valueAnimator.start();

                circleGradientView.setShudWave(true);

                new Handler().postDelayed(new PreviewEndRunnable(this), 4 * 1000);

                shouldAnimate = false;
            }
        } else {
            finish();
        }
    }

    public final BaseAppAdapter.OnSelectChangedListener adapterListener = new BaseAppAdapter.OnSelectChangedListener() {
        @Override
        public void onSelectChanged(BaseAppAdapter baseAppAdapter) {
            // For example, with 3 apps selected the button shows btn_stop_apps formatted with 3
            // and is enabled. With none it shows the plain stop text and is disabled.
            int selectedCount = adapter.selectedApps.size();
            if (selectedCount > 0) {
                stopButton.setText(getString(R.string.btn_stop_apps, selectedCount));
                stopButton.setEnabled(true);
            } else {
                stopButton.setText(R.string.stop);
                stopButton.setEnabled(false);
            }
        }
    };

    @Override
    public void showNetworkName(String networkName) {
        // The name is applied only after apps have loaded; until then the view keeps the loading
        // text from showLoading or the name set in onStart.
        List<NetworkApp> mSelfApps = adapter.apps;
        boolean firstTimeLoadApps = mSelfApps == null || mSelfApps.isEmpty();
        if (!firstTimeLoadApps) {
            networkNameView.setText(networkName);
        }
    }
}
