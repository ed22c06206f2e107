/*
 * Background task that reads per-app traffic from the shared TrafficDataStore over a period chosen
 * by mode and returns a pair of per-uid records and a summary. onTaskPreExecute tells the
 * presenter's view that the scan started. doTaskInBackground builds both values. Completion and
 * cancellation both pass the pair to the listener. In the summary, the app itself and low uids are
 * dropped, and each remaining app gets its wifi, mobile and total traffic as a percentage of the
 * largest app's value. The listener must be a ScanResultHandler, because every callback casts it.
 */
package app.networktraffic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.LongSparseArray;

import androidx.core.util.Pair;

import com.alsato.security.networktraffic.ui.presenter.NetworkTrafficMainPresenter;
import com.alsato.security.networktraffic.ui.presenter.NetworkTrafficMainPresenter.ScanResultHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import asynctask.BaseAsyncTask;

import trafficdata.TrafficDataStore;

import trafficmodel.AppTrafficInfo;
import model.TrafficRecord;
import model.TrafficScanResult;

import contract.NetworkTrafficView;

import util.StringUtils;

public final class NetworkTrafficScanTask extends BaseAsyncTask<Void, Void, Pair<List<TrafficRecord>, TrafficScanResult>> {
    /**
     * Only the application context is kept, so this task field does not retain an activity; that
     * is why the static-leak lint is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public final Context appContext; // application context

    public final TrafficDataStore dataStore;
    public final int mode;
    /**
     * Set after construction; while it is null, no start, result or cancel callback is made.
     */
    public ResultListener listener;

    public NetworkTrafficScanTask(Context context, int mode) {
        this.appContext = context.getApplicationContext();
        this.mode = mode;
        // Double-checked lazy creation of the shared store; the second check under the lock stops
        // two threads from each creating one.
        if (TrafficDataStore.instance == null) {
            synchronized (TrafficDataStore.class) {
                if (TrafficDataStore.instance == null) {
                    TrafficDataStore.instance = new TrafficDataStore(context);
                }
            }
        }
        this.dataStore = TrafficDataStore.instance;
    }

    @Override
    public final void onTaskPreExecute() {
        if (this.listener != null) {
            final ResultListener listener = this.listener;
            // This cast throws ClassCastException for any other ResultListener.
            ScanResultHandler handler = (ScanResultHandler) listener;

            StringUtils.appendAndLog(new StringBuilder("onNetworkTrafficScanStart, taskId = "), this.taskId, NetworkTrafficMainPresenter.LOG);
            // The presenter's view is null when detached, and then the start is not shown.
            NetworkTrafficView view = handler.presenter.view;
            if (view != null) {
                view.onScanStart();
            }
        }

    }

    @Override
    public final Pair<List<TrafficRecord>, TrafficScanResult> doTaskInBackground(Void... aVoid) {
        ArrayList<TrafficRecord> records_list = new ArrayList<>();
        ArrayList records_history = new ArrayList<>();

        // A mode other than 0, 1 or 2 leaves both lists empty, so the summary is built from no
        // history.
        switch (this.mode) {
            case 0: {
                Calendar calendar = Calendar.getInstance();
                // The window grows through the month, for example 12 days on the 12th.
                int days = calendar.get(5); // day of month

                records_list = this.loadRecentTraffic(days);
                records_history = this.dataStore.loadRecords(days);
                break;
            }
            case 1: {
                records_list = this.loadRecentTraffic(30);
                records_history = this.dataStore.loadRecords(30);
                break;
            }
            case 2: {
                // As with loadRecentTraffic, argument 0 gives the wifi map and 1 the mobile map.
                LongSparseArray wifiTrafficMap = this.dataStore.loadTotalTraffic(0);
                LongSparseArray mobileTrafficMap = this.dataStore.loadTotalTraffic(1);
                records_list = new ArrayList<>();

                for (int i = 0; i < wifiTrafficMap.size(); ++i) {
                    long uid = wifiTrafficMap.keyAt(i);
                    long wifi = (Long) wifiTrafficMap.get(uid);
                    long mobile = (Long) mobileTrafficMap.get(uid, 0L);
                    records_list.add(new TrafficRecord(uid, mobile, wifi));
                }

                // This mode pairs the all-time totals with only one day of history records.
                records_history = this.dataStore.loadRecords(1);
                break;
            }
        }

        // The summary comes from the history records, not from records_list.
        TrafficScanResult scanResult = new TrafficScanResult(this.appContext, records_history);
        String appName = this.appContext.getPackageName(); // get context application pkg-name

        ArrayList<AppTrafficInfo> apps = new ArrayList<>();
        Iterator iterator = scanResult.apps.iterator();

        while (iterator.hasNext()) {
            AppTrafficInfo obj = (AppTrafficInfo) iterator.next();
            List pkgname = obj.packageNames;

            // don't include self network info
            if ((pkgname == null || !pkgname.contains(appName)) && (obj.uid > 1000)) {
                apps.add(obj);
            }
        }

        // The filtered list replaces the original first, so the maxima below reflect only kept
        // apps.
        scanResult.apps = apps;

        // Reset so values the constructor may have set, including those of dropped apps, cannot
        // leak into the maxima.
        scanResult.maxWifi = 0L;
        scanResult.maxMobile = 0L;
        scanResult.maxTotal = 0L;

        for (AppTrafficInfo info2 : apps) {
            if (scanResult.maxWifi < info2.wifi) {
                scanResult.maxWifi = info2.wifi;
            }

            if (scanResult.maxMobile < info2.mobile) {
                scanResult.maxMobile = info2.mobile;
            }

            if (scanResult.maxTotal < info2.total) {
                scanResult.maxTotal = info2.total;
            }
        }

        for (AppTrafficInfo info3: scanResult.apps) {
            if (scanResult.maxWifi > 0L) {
                // Scaled against the largest app: wifi 250 with maxWifi 1000 gives 25, and the top
                // app gets 100. The guard avoids dividing by zero when every value is 0.
                info3.wifiPercent = (int) ((info3.wifi * 100L) / scanResult.maxWifi);
            } else {
                info3.wifiPercent = 0;
            }

            if (scanResult.maxMobile > 0L) {
                info3.mobilePercent = (int) ((info3.mobile * 100L) / scanResult.maxMobile);
            } else {
                info3.mobilePercent = 0;
            }

            if (scanResult.maxTotal > 0L) {
                info3.totalPercent = (int) ((info3.total * 100L) / scanResult.maxTotal);
            } else {
                info3.totalPercent = 0;
            }
        }

        // First element holds the raw per-uid records for the period; second holds the filtered
        // summary.
        return new Pair<>(records_list, scanResult);
    }

    @Override
    public final void onTaskPostExecute(Pair<List<TrafficRecord>, TrafficScanResult> result) {
        if (this.listener != null) {
            final ResultListener listener = this.listener;
            ((ScanResultHandler) listener).handleResult(result);
        }
    }

    @Override
    public final void onCancelled(Pair<List<TrafficRecord>, TrafficScanResult> result) {
        // Cancellation uses the same handleResult call as completion, so the handler gets no
        // separate signal.
        if (this.listener != null) {
            final ResultListener listener = this.listener;
            ((ScanResultHandler) listener).handleResult(result);
        }
    }

    /**
     * Joins wifi and mobile traffic per uid over the last days. Only uids in the wifi map are
     * kept, and a missing mobile entry counts as 0.
     */
    public final ArrayList<TrafficRecord> loadRecentTraffic(int days) {
        LongSparseArray wifiTrafficMap = this.dataStore.loadTraffic(0, days);
        LongSparseArray mobileTrafficMap = this.dataStore.loadTraffic(1, days);
        ArrayList<TrafficRecord> records = new ArrayList<>();

        for (int i = 0; i < wifiTrafficMap.size(); ++i) {
            long uid = wifiTrafficMap.keyAt(i);
            long wifi = (Long) wifiTrafficMap.get(uid);
            long mobile = (Long) mobileTrafficMap.get(uid, 0L);
            records.add(new TrafficRecord(uid, mobile, wifi));
        }

        return records;
    }


    /**
     * Has no methods; callbacks reach the listener only through the ScanResultHandler cast.
     */
    public interface ResultListener {
    }
}
