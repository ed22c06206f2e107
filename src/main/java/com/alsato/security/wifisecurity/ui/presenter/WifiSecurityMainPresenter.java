/*
 * Tracks the device's Wi-Fi state for the main security screen, runs a four-scanner security check
 * of the current network, and stores the outcome in the database. onTakeView must run first,
 * because it sets scanState to 1, registers the permission helper and fetches the database helper
 * that startScan and stopMonitoring use. startMonitoring reads the current state once and then
 * registers WifiStateReceiver, which passes later broadcasts into updateWifiState; stopMonitoring
 * unregisters both. scanState and lastState together decide which view method updateWifiState
 * calls, and the scan callback also writes scanState from whichever thread delivers the last
 * result.
 */
package com.alsato.security.wifisecurity.ui.presenter;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.R;

import ads.appopen.DispatchCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import contract.MainPresenter2;
import contract.MainView;
import controller.WifiSecurityDbHelper;
import dao.WifiItemDao;
import model.ScanResult2;
import model.WifiItem;
import mvp.BasePresenter;
import mvpview.BasePresenterView;
import permission.PermissionRequestHelper;
import wifisecurity.scan.NetAccessScanner;
import wifisecurity.scan.SslSplitScanner;
import wifisecurity.scan.SslStripScanner;
import wifisecurity.scan.WifiAuthScanner;
import app.ads.PermissionGuideTask;

public class WifiSecurityMainPresenter extends BasePresenter implements MainPresenter2 {

    /**
     * Holds the database helper fetched in onTakeView; startScan reads its wifiItemDao to store
     * results.
     */
    public WifiSecurityDbHelper wifiManager;

    /**
     * A cached pool lets the four scanners run at the same time, each on its own thread when none
     * is idle.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Set only when a connection is seen before any scan; startScan stores its result under this
     * SSID, and updateWifiState compares against it after a risky scan.
     */
    public String currentSsid;
    public WifiStateReceiver wifiStateReceiver;
    /**
     * Created and registered in onTakeView and unregistered in stopMonitoring;
     * checkLocationPermission uses it to check and request permissions.
     */
    public PermissionRequestHelper progressHelper;
    // 1: not scanned, 2: scanning, 3: scanned without risk, 4: scanned with risk
    public int scanState;
    // 1: Wi-Fi disabled, 2: Wi-Fi enabled but not connected, 3: Wi-Fi connected
    public int lastState;
    /**
     * Lets the scan callback hand its finishing step back to the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void startMonitoring() {
        MainView mainView = (MainView) this.view;
        if (mainView == null) {
            return;
        }

        Context context = mainView.getContext();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The initial state is read directly, because the receiver only learns of later changes:
        // enabled with an active Wi-Fi network gives 3, enabled without one gives 2, and disabled
        // gives 1.
        if (wifiManager.isWifiEnabled()) {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                this.updateWifiState(3);
            } else {
                this.updateWifiState(2);
            }
        } else {
            this.updateWifiState(1);
        }

        // receive WiFi is enable/disable BroadcastReceiver and Network state change BroadcastReceiver
        IntentFilter wifiReceiverIntent = new IntentFilter();
        wifiReceiverIntent.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        wifiReceiverIntent.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        this.wifiStateReceiver = new WifiStateReceiver();
        // The receiver is registered on the view's context, so stopMonitoring unregisters it
        // through that same view's context.
        context.registerReceiver(wifiStateReceiver, wifiReceiverIntent);
    }

    @Override
    public void stopMonitoring() {
        MainView mainView = (MainView) this.view;
        if (mainView == null) {
            return;
        }

        // progressHelper must already have been set by onTakeView when this runs.
        this.progressHelper.unregister();

        if (this.wifiStateReceiver != null) {
            Context context = mainView.getContext();
            // The field is cleared only after unregistering, so a later call with no receiver does
            // nothing.
            if (context != null) {
                context.unregisterReceiver(wifiStateReceiver);
                this.wifiStateReceiver = null;
            }
        }
    }

    @Override
    public void onTakeView(BasePresenterView presenterView) {
        MainView mainView = (MainView) presenterView;
        this.scanState = 1;
        this.progressHelper = new PermissionRequestHelper(mainView.getContext(), R.string.title_wifi_security);
        this.progressHelper.register();
        this.wifiManager = WifiSecurityDbHelper.getInstance(mainView.getContext());
    }

    @Override
    public void startScan() {
        MainView mainView = (MainView) this.view;
        if (mainView == null) {
            return;
        }
        this.scanState = 2;

        // Each scanner gets this presenter and reports one ScanResult2 through the shared
        // callback; the counter starts at the number of scanners, which is four.
        List<WifiSecurityMainPresenter.ScanResultCallback> scanners = Arrays.asList(
                new NetAccessScanner(this), new WifiAuthScanner(this),
                new SslStripScanner(this), new SslSplitScanner(this));
        AtomicInteger counter = new AtomicInteger(scanners.size());
        Consumer<ScanResult2> callback = new Consumer<ScanResult2>() {
            // A Vector is used because results can arrive from several executor threads at once.
            final Vector<ScanResult2> results = new Vector<>(scanners.size());

            @Override
            public void accept(ScanResult2 scanResult) {
                results.add(scanResult);
                // check when reach due number
                if (counter.decrementAndGet() != 0) {
                    return;
                }

                // The view step is posted to the main thread, while the summary and database write
                // below continue on the thread that delivered the last result.
                mainHandler.post(new androidx.activity.ScreenStepRunnable(this, 16));

                WifiSecurityMainPresenter sp = WifiSecurityMainPresenter.this;

                StringBuilder secProbes = new StringBuilder();
                boolean overallNoRisk = true;
                for (ScanResult2 nb : results) {
                    // Any nonzero state counts as a risk, and each risky title is appended with a
                    // leading comma. Example: risky results titled A and B give ",A,B" and
                    // scanState 4, while no risky results give an empty string and scanState 3.
                    if (nb.state != 0) {
                        overallNoRisk = false;
                        secProbes.append(',').append(nb.title);
                    }
                }

                sp.scanState = overallNoRisk ? 3 : 4;

                WifiItem latestWifiItem = new WifiItem(false, sp.currentSsid,
                        System.currentTimeMillis(), !overallNoRisk, secProbes.toString());
                WifiItemDao wifiItemDao = sp.wifiManager.wifiItemDao;
                // An existing row for this SSID is updated; otherwise a new row is inserted.
                if (wifiItemDao.exists(latestWifiItem.ssid)) {
                    wifiItemDao.update(latestWifiItem);
                } else {
                    wifiItemDao.insert(latestWifiItem);
                }
            }
        };

        // Each task pairs one scanner with the shared callback; showScanning is called once the
        // tasks are queued, without waiting for results.
        for (WifiSecurityMainPresenter.ScanResultCallback scanner : scanners) {
            Runnable task = new PermissionGuideTask(10, scanner, callback);
            this.executor.execute(task);
        }

        mainView.showScanning();
    }

    @Override
    public void checkLocationPermission() {
        MainView mainView = (MainView) this.view;
        if (mainView == null) {
            return;
        }

        String[] accessFineLocationPermission = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        // Fine and coarse location are checked together; if both are granted the view is told at
        // once, otherwise a request is made and its answer arrives through the callback built with
        // this presenter.
        boolean accessFineLocationPermissionGranted = this.progressHelper.hasPermissions(accessFineLocationPermission);
        if (accessFineLocationPermissionGranted) {
            mainView.onLocationPermissionChecked(true);
        } else {
            this.progressHelper.requestPermissions(accessFineLocationPermission, new DispatchCallback(this, 13), true);
            AdHelper.getInstance().getClass();
            AdHelper.onRequestPermission();
        }
    }

    public void updateWifiState(int newState) {
        MainView mainView = (MainView) this.view;
        if (mainView == null) {
            return;
        }

        // A repeated state is ignored, so duplicate broadcasts do not redraw the view.
        if (newState == this.lastState) {
            return;
        }

        switch (newState) {
            case 1:
                mainView.showWifiDisabled();
                break;
            case 2:
                // The disconnected screen is drawn only before any scan; during or after a scan
                // the screen keeps showing the scan.
                if (this.scanState == 1) {
                    mainView.showWifiNotConnected();
                }
                break;
            case 3:
                WifiManager wifiManager = (WifiManager) mainView.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                String newSSID = "";
                if (connectionInfo != null) {
                    // getSSID wraps names that decode as UTF-8 in double quotes, so the quotes are
                    // stripped; with no connection info the SSID stays empty.
                    newSSID = connectionInfo.getSSID().replace("\"", "");
                }

                // After a risky scan, a different network triggers onWifiChanged; before any scan,
                // the SSID is recorded and shown; during a scan or after a clean one, nothing is
                // drawn. Example: after a risky scan of "Home", connecting to "Cafe" calls
                // onWifiChanged.
                if (this.scanState == 4) {
                    if (!Objects.equals(newSSID, this.currentSsid)) {
                        mainView.onWifiChanged();
                    }
                } else if (this.scanState == 1) {
                    this.currentSsid = newSSID;
                    mainView.showWifiConnected(newSSID);
                }

                break;
        }
        // lastState advances even when a case draws nothing, so the same state is not handled
        // twice.
        this.lastState = newState;
    }

    /**
     * Turns system broadcasts into updateWifiState calls; a receiver registered without a handler
     * runs on the main thread.
     */
    public final class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            WifiSecurityMainPresenter sp = WifiSecurityMainPresenter.this;
            MainView mainView = (MainView) sp.view;
            if (mainView == null) {
                return;
            }

            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // A disconnect is acted on only when the last known state was connected, so it
                // never replaces a disabled state.
                if (netInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    if (sp.lastState == 3) {
                        updateWifiState(2);
                    }
                } else if (netInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    updateWifiState(3);
                }
            }

            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // A missing extra reads as disabled; transitional states such as enabling or
                // disabling fall through with no change.
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                if (state == WifiManager.WIFI_STATE_DISABLED) {
                    updateWifiState(1);
                } else if (state == WifiManager.WIFI_STATE_ENABLED) {
                    // Re-enabling shows "not connected" whatever the scan state, and records it, so
                    // a later disable is drawn.
                    if (sp.lastState == 1) {
                        mainView.showWifiNotConnected();
                        sp.lastState = 2;
                    }
                }
            }
        }
    }

    /**
     * startScan's summary runs only when the number of listener calls reaches the number of
     * scanners, so each scanner is expected to call the listener exactly once.
     */
    public interface ScanResultCallback {
        void scan(Consumer<ScanResult2> listener);
    }
}
