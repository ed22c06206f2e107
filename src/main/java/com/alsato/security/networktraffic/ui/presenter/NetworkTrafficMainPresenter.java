/*
 * Runs the traffic scan in the background for the attached view, with isScanning allowing only one
 * scan at a time, and lets that scan be cancelled. Each task is given scanCallback, which holds a
 * reference to this presenter, as its result listener. cancelScan clears the task and the scanning
 * flag so that startScan can run again.
 */
package com.alsato.security.networktraffic.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Pair;

import java.util.List;

import common.AsyncTaskRunner;
import logging.Logger2;

import contract.NetworkTrafficPresenter;
import contract.NetworkTrafficView;

import model.TrafficRecord;
import model.TrafficScanResult;

import mvp.BasePresenter;

import app.networktraffic.NetworkTrafficScanTask;

import app.tasks.BackgroundTask;

public class NetworkTrafficMainPresenter extends BasePresenter<NetworkTrafficView> implements NetworkTrafficPresenter {

    public static final Logger2 LOG = Logger2.fromClass(NetworkTrafficMainPresenter.class);
    public NetworkTrafficScanTask scanTask;
    public boolean isScanning = false;
    public Handler handler;
    public long minScanDuration;
    public long scanStartTime;
    /**
     * Made once per presenter and given to every task it starts.
     */
    public final NetworkTrafficScanTask.ResultListener scanCallback = new NetworkTrafficMainPresenter$ResultListener(this);

    /**
     * What the scan task hands its result to.
     */
    public abstract static class ScanResultHandler implements NetworkTrafficScanTask.ResultListener {
        public final NetworkTrafficMainPresenter presenter;

        public ScanResultHandler(NetworkTrafficMainPresenter presenter) {
            this.presenter = presenter;
        }

        public abstract void handleResult(Pair<List<TrafficRecord>, TrafficScanResult> result);
    }

    @Override
    public final void attachView(NetworkTrafficView networkTrafficView) {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void startScan(int sortType, long minScanDuration) {
        // Without an attached view there is no context for the task, so nothing happens.
        NetworkTrafficView view = (NetworkTrafficView) this.attachedView;
        if (view != null) {
            // A call made while a scan is running only logs.
            if (!isScanning) {
                isScanning = true;
                // The minimum duration and the start time are recorded for this run.
                this.minScanDuration = minScanDuration;
                scanStartTime = System.currentTimeMillis();
                scanTask = new NetworkTrafficScanTask(view.getContext(), sortType);
                scanTask.listener = scanCallback;
                AsyncTaskRunner.execute(scanTask, new Void[0]);
            } else {
                LOG.debug("isScanning");
            }
        }
    }

    @Override
    public final void cancelScan() {
        if (scanTask != null) {
            // The listener is removed before cancelling, so the task keeps no link back to this
            // presenter, and clearing isScanning lets the next startScan run. Does nothing when no
            // task exists.
            scanTask.listener = null;
            scanTask.cancel(true);
            scanTask = null;
            isScanning = false;
        }
    }
}
