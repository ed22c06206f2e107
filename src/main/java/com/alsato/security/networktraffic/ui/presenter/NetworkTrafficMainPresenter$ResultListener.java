package com.alsato.security.networktraffic.ui.presenter;

import androidx.core.util.Pair;

import java.util.List;

import app.tasks.BackgroundTask;
import contract.NetworkTrafficView;
import model.TrafficRecord;
import model.TrafficScanResult;

/**
 * The presenter's scan result handler, under the name the delayed result post
 * (app.tasks.BackgroundTask kind 1) casts to; this$0 is the presenter it reports to. Results that
 * arrive while no view is attached are dropped.
 */
public class NetworkTrafficMainPresenter$ResultListener extends NetworkTrafficMainPresenter.ScanResultHandler {
    public final NetworkTrafficMainPresenter this$0;

    public NetworkTrafficMainPresenter$ResultListener(NetworkTrafficMainPresenter presenter) {
        super(presenter);
        this.this$0 = presenter;
    }

    @Override
    public final void handleResult(Pair<List<TrafficRecord>, TrafficScanResult> result) {
        NetworkTrafficView view = (NetworkTrafficView) this$0.attachedView;
        if (view != null) {
            long currentTime = System.currentTimeMillis();
            long duration = currentTime - this$0.scanStartTime;
            // Hold the result back until the minimum scan duration has passed
            if (duration < this$0.minScanDuration) {
                this$0.handler.postDelayed(new BackgroundTask(this, view, result, 1), this$0.minScanDuration - duration);
            } else {
                view.showScanComplete(result);
                this$0.isScanning = false;
            }
        }
    }
}
