/*
 * Feeds a progress-style home view with battery level, charging state and per-app network traffic.
 * onStart pushes current values from the shared context store and the battery monitor, then
 * subscribes to the default EventBus so later updates arrive through the three main-thread
 * handlers; onStop unsubscribes. Each handler ignores events while no view is attached.
 */
package com.alsato.security.main.ui.presenter;

import android.content.Context;

import app.battery.monitor.BatteryStatsMonitor;
import app.singleton.SharedContextHolder;

import zalmenia.ui.ZalmeNiaProgressView;

import mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import batteryevent.BatteryChargingEvent;
import batteryevent.BatteryPercentEvent;

import traffic.NetworkTrafficInfo;

import logging.Logger2;

public class HomePresenter extends BasePresenter<ZalmeNiaProgressView> {
    public static final Logger2 LOG = Logger2.create(HomePresenter.class);

    @Override
    public final void onStart() {
        ZalmeNiaProgressView view = this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        NetworkTrafficInfo networkTrafficInfo = SharedContextHolder.getInstance(context).store.networkTrafficInfo;
        // The stored traffic snapshot may not exist yet; the list is then left as it is until an
        // onNetworkUsageUpdate event delivers one.
        if (networkTrafficInfo != null) {
            view.showAppList(networkTrafficInfo);
        }
        // Values are read before registering, so the view starts with current numbers rather than
        // waiting for the next battery event.
        view.setProgress(BatteryStatsMonitor.getInstance(context).getBatteryPercent());
        view.setNotificationEnabled(BatteryStatsMonitor.getInstance(context).isCharging());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryPercentUpdate(BatteryPercentEvent event) {
        LOG.debug("==> onBatteryPercentUpdate");
        ZalmeNiaProgressView view = this.view;
        if (view == null) {
            return;
        }
        view.setProgress(event.percent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChargingChangedEvent(BatteryChargingEvent event) {
        Logger2 logger2 = LOG;
        logger2.debug("==> onBatteryChargingChangedEvent, isCharging: " + event.isCharging);
        ZalmeNiaProgressView view = this.view;
        if (view == null) {
            return;
        }
        view.setNotificationEnabled(event.isCharging);
    }

    /**
     * The traffic info object itself is the event type, so the view receives the same type whether
     * it comes from the store in onStart or from the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkUsageUpdate(NetworkTrafficInfo event) {
        LOG.debug("==> onNetworkUsageUpdate");
        ZalmeNiaProgressView view = this.view;
        if (view == null) {
            return;
        }
        view.showAppList(event);
    }
}
