package com.alsato.security.networkanalysis.ui.presenter;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.SparseArray;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import base.app.core.networkanalysis.NetworkHelper;
import base.app.core.networkanalysis.model.NetworkApp;
import base.app.core.networkanalysis.model.NetworkStatsResult;
import base.app.core.networkanalysis.model.SpeedEvent;
import base.app.core.networkanalysis.ui.contract.NetworkAnalysisPresenter;
import base.app.core.networkanalysis.ui.contract.NetworkAnalysisView;
import logging.Logger2;
import mvp.BasePresenter;

/**
 * Finds the installed apps that used the network in the last hour (from the system network
 * statistics, which need usage access), heaviest first, and measures the device's current
 * upload and download speed.
 */
public class NetworkAnalysisMainPresenter extends BasePresenter<NetworkAnalysisView> implements NetworkAnalysisPresenter {
    public static final Logger2 LOG = Logger2.create(NetworkAnalysisMainPresenter.class);
    public static final long PERIOD_MILLIS = 3600000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean analysing;

    @Override
    public void checkNetwork() {
        NetworkAnalysisView view = this.view;
        if (view == null) {
            return;
        }
        view.onNetworkChecked(NetworkHelper.getInstance(view.getContext()).isConnected());
    }

    @Override
    public void startAnalysis() {
        NetworkAnalysisView view = this.view;
        if (view == null || analysing) {
            return;
        }
        analysing = true;
        view.clearApps();
        view.showLoading();
        final Context context = view.getContext().getApplicationContext();
        new Thread(() -> {
            NetworkHelper helper = NetworkHelper.getInstance(context);
            NetworkStatsResult result = new NetworkStatsResult();
            result.runningApps = loadApps(context);
            long rx = helper.getTotalRxBytes();
            long tx = helper.getTotalTxBytes();
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            result.downloadSpeed = helper.getTotalRxBytes() - rx;
            result.uploadSpeed = helper.getTotalTxBytes() - tx;
            final Set<NetworkApp> selected = new HashSet<>();
            for (NetworkApp app : result.runningApps) {
                if (app.getTotalBytes() > 0) {
                    selected.add(app);
                }
            }
            final String networkName = helper.getNetworkName();
            handler.post(() -> {
                analysing = false;
                NetworkAnalysisView v = this.view;
                if (v != null) {
                    v.showResult(false, result, selected);
                    v.showNetworkName(networkName);
                }
                EventBus.getDefault().post(new SpeedEvent(result.uploadSpeed, result.downloadSpeed));
            });
        }).start();
    }

    /** Apps other than this one (and the system) with traffic in the last hour. */
    public static List<NetworkApp> loadApps(Context context) {
        SparseArray<long[]> byUid = new SparseArray<>();
        long end = System.currentTimeMillis();
        long start = end - PERIOD_MILLIS;
        NetworkStatsManager manager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE};
        for (int type : types) {
            if (manager == null) {
                break;
            }
            NetworkStats stats = null;
            try {
                stats = manager.querySummary(type, null, start, end);
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                while (stats.hasNextBucket()) {
                    stats.getNextBucket(bucket);
                    long[] bytes = byUid.get(bucket.getUid());
                    if (bytes == null) {
                        bytes = new long[2];
                        byUid.put(bucket.getUid(), bytes);
                    }
                    bytes[0] += bucket.getRxBytes();
                    bytes[1] += bucket.getTxBytes();
                }
            } catch (Exception e) {
                LOG.error("Fail to query network stats", e);
            } finally {
                if (stats != null) {
                    stats.close();
                }
            }
        }
        PackageManager pm = context.getPackageManager();
        List<NetworkApp> apps = new ArrayList<>();
        for (int i = 0; i < byUid.size(); i++) {
            int uid = byUid.keyAt(i);
            if (uid < Process.FIRST_APPLICATION_UID || uid == Process.myUid()) {
                continue;
            }
            String[] packages = pm.getPackagesForUid(uid);
            if (packages == null || packages.length == 0) {
                continue;
            }
            String packageName = packages[0];
            String label = packageName;
            try {
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                label = String.valueOf(pm.getApplicationLabel(info));
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            NetworkApp app = new NetworkApp(packageName, label, uid);
            app.rxBytes = byUid.valueAt(i)[0];
            app.txBytes = byUid.valueAt(i)[1];
            apps.add(app);
        }
        Collections.sort(apps, (a, b) -> Long.compare(b.getTotalBytes(), a.getTotalBytes()));
        return apps;
    }
}
