/*
 * Holds the stats screen's state as LiveData: launch items, screen-time records, time slots, and
 * separate range selectors for launches and screen time. bindView must run first, because it
 * creates the scanner that both load methods hand to new background threads. With no scanner, they
 * fail at scanner.getClass() with a NullPointerException. Each load reads its range when called
 * and turns it into a start/end pair through RecentAppScanner.getTimeRange.
 */
package com.alsato.security.recentapp.ui.presenter;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.applovin.exoplayer2.b.b0_2;

import consumers.RecentAppLoadConsumer;
import consumers.SwitchConsumer;
import contract.StatsView;
import stats.StatsViewModel;
import model.AppLaunchItem;
import model.AppUsageRecord;
import model.TimeSlot;
import mvp.BasePresenter;
import mvpview.BasePresenterView;
import networktraffic.usage.RecentAppScanner;
import networktraffic.usage.UsageQueryTask;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class RecentAppMainPresenter extends BasePresenter implements StatsViewModel {

    /**
     * These start as empty lists, so getValue returns a non-null list before any load has produced
     * data.
     */
    public final MutableLiveData<List<AppLaunchItem>> launchInfos = new MutableLiveData<>(Collections.emptyList());
    public final MutableLiveData<List<AppUsageRecord>> screenTimeInfos = new MutableLiveData<>(Collections.emptyList());
    public final MutableLiveData<List<TimeSlot>> usageInfos = new MutableLiveData<>(Collections.emptyList());

    /**
     * Both ranges start at 2. getTimeRange turns that value into the start/end pair used by the
     * loads.
     */
    public final MutableLiveData<Integer> launchesRange = new MutableLiveData<>(2);
    public final MutableLiveData<Integer> screenTimeRange = new MutableLiveData<>(2);

    /**
     * Null until bindView runs; both load methods read it without a check.
     */
    public RecentAppScanner loader;

    @Override
    public void bindView(BasePresenterView view) {
        // The view must be a StatsView; any other view type throws ClassCastException here.
        loader = new RecentAppScanner(((StatsView) view).getContext());
    }

    @Override
    public void loadLaunchData() {
        // Reads the range at call time. A value just passed to setLaunchesRange may not be visible
        // yet, since postValue applies it later on the main thread.
        Pair<Long, Long> timeRange = RecentAppScanner.getTimeRange(launchesRange.getValue());
        RecentAppScanner scanner = loader;
        long start = timeRange.first;
        long end = timeRange.second;
        MutableLiveData<List<AppLaunchItem>> livedata = launchInfos;
        // These checks fail on the calling thread, before a thread is started. A null scanner from
        // a missing bindView throws here.
        Objects.requireNonNull(livedata);
        scanner.getClass();
        // Each call starts a new thread, so repeated calls run concurrently. The launchInfos data
        // is wrapped in a SwitchConsumer with argument 0.
        new Thread(new b0_2(scanner, new SwitchConsumer(livedata, 0), 1, start, end)).start();
    }

    @Override
    public void loadScreenTimeData() {
        Pair<Long, Long> timeRange = RecentAppScanner.getTimeRange(screenTimeRange.getValue());
        long start = timeRange.first;
        long end = timeRange.second;
        RecentAppLoadConsumer consumer = new RecentAppLoadConsumer(this, start, end);
        RecentAppScanner scanner = loader;
        scanner.getClass();
        // The task takes end before start, while the consumer above was built with start then end.
        new Thread(new UsageQueryTask(scanner, consumer, end, start)).start();
    }

    @Override
    public MutableLiveData<List<AppLaunchItem>> getLaunchInfos() {
        return launchInfos;
    }

    @Override
    public MutableLiveData<List<AppUsageRecord>> getScreenTimeInfos() {
        return screenTimeInfos;
    }

    @Override
    public MutableLiveData<List<TimeSlot>> getUsageInfos() {
        return usageInfos;
    }

    @Override
    public MutableLiveData<Integer> getLaunchesRange() {
        return launchesRange;
    }

    @Override
    public void setLaunchesRange(int range) {
        // postValue can be called from any thread. It only updates the range and starts no load;
        // the next loadLaunchData call reads it.
        launchesRange.postValue(range);
    }

    @Override
    public MutableLiveData<Integer> getScreenTimeRange() {
        return screenTimeRange;
    }

    @Override
    public void setScreenTimeRange(int range) {
        screenTimeRange.postValue(range);
    }
}
