/*
 * Prepares a speed test by tracking Wi-Fi and location-permission state for the preparation view.
 * attachView creates and registers the permission helper and binds the shared NetworkSpeedTester.
 * checkNetworkState classifies the current Wi-Fi as state 1, 2 or 3 and then registers a
 * WifiStateReceiver that keeps feeding broadcasts into the same classification. updateNetworkState
 * is the one place the view's Wi-Fi display changes, and it skips repeats by comparing against
 * networkState. loadNetworkInfo fetches client info and shows the IP address and company, or a
 * placeholder text when onFinish is called. release unregisters the helper and the receiver.
 */
package com.alsato.security.networkspeed.ui.presenter;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

import com.alsato.security.antivirus.R;

import app.networkspeed.NetworkSpeedTester;
import app.networkspeed.NetworkSpeedTestCallback;

import clientinfo.NetworkInfoResult;

import speedtest.PrepareNetworkSpeedTestView;
import speedtest.PrepareSpeedTestPresenter;

import mvp.BasePresenter;

import mvpview.BasePresenterView;

import permission.PermissionRequestHelper;

public class PrepareNetworkSpeedTestPresenter extends BasePresenter implements PrepareSpeedTestPresenter {
    public PermissionRequestHelper titleBar;
    public NetworkSpeedTester speedTester;
    public WifiStateReceiver wifiReceiver;
    /**
     * Last state shown to the view. It starts at 0, so the first updateNetworkState call always
     * reaches the view.
     */
    public int networkState;

    @Override
    public final void checkNetworkState() {
        PrepareNetworkSpeedTestView view = (PrepareNetworkSpeedTestView) this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi off gives 1. With the radio on, the state is 3 only when the active network is of
        // type TYPE_WIFI. For example, a radio that is on while mobile data is the active network,
        // or while there is no active network at all, gives 2.
        if (wifiManager.isWifiEnabled()) {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connManager.getActiveNetworkInfo();
            boolean isWifi = info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
            if (isWifi) {
                updateNetworkState(3);
            } else {
                updateNetworkState(2);
            }
        } else {
            updateNetworkState(1);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // The receiver is registered after the initial state is set, so later broadcasts carry on
        // from that value.
        wifiReceiver = new WifiStateReceiver();
        context.registerReceiver(wifiReceiver, filter);
    }

    @Override
    public final void requestLocationPermission() {
        PrepareNetworkSpeedTestView view = (PrepareNetworkSpeedTestView) this.view;
        if (view == null) {
            return;
        }

        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // If both location permissions are held, the view is told at once. Otherwise a request is
        // made with a callback.
        if (titleBar.hasPermissions(permissions)) {
            view.onLocationPermissionResult(true);
        } else {
            titleBar.requestPermissions(permissions, new androidx.core.view.inputmethod.MultiInterfaceCallback(this, 10), true);
            com.adtiny.core.d.b();
            com.adtiny.core.d.f();
        }
    }

    @Override
    public final void loadNetworkInfo() {
        PrepareNetworkSpeedTestView view = (PrepareNetworkSpeedTestView) this.view;
        if (view == null) {
            return;
        }

        // At callback time the view is read again and the call returns early if it is gone.
        // onResult shows the IP address and company with true, and onFinish shows the unknown text
        // for both with false.
        NetworkSpeedTestCallback callback = new NetworkSpeedTestCallback() {
            @Override
            public final void onResult(NetworkInfoResult result) {
                PrepareNetworkSpeedTestView currentView = (PrepareNetworkSpeedTestView) PrepareNetworkSpeedTestPresenter.this.view;
                if (currentView == null) {
                    return;
                }
                currentView.showIp((String) result.ip);
                currentView.showCompany((String) result.company, true);
            }

            @Override
            public final void onFinish() {
                PrepareNetworkSpeedTestView currentView = (PrepareNetworkSpeedTestView) PrepareNetworkSpeedTestPresenter.this.view;
                if (currentView == null) {
                    return;
                }

                currentView.showIp(view.getContext().getString(R.string.text_unknown));
                currentView.showCompany(view.getContext().getString(R.string.text_unknown), false);
            }
        };
        // This callback slot is shared with NetworkSpeedTestPresenter, which installs its own in
        // startPingTest.
        NetworkSpeedTester tester = speedTester;
        tester.callback = callback;
        tester.fetchClientInfo();
    }

    @Override
    public final void release() {
		PrepareNetworkSpeedTestView view = (PrepareNetworkSpeedTestView) this.view;
        // With no view attached, release returns here, and neither the helper nor the receiver is
        // unregistered.
        if (view == null) {
            return;
        }

        titleBar.unregister();

        // The field is cleared after unregistering, so a second release skips this. Unregistering
        // a receiver that is not registered throws IllegalArgumentException.
        if (wifiReceiver != null) {
            Context context = view.getContext();
            if (context != null) {
                context.unregisterReceiver(wifiReceiver);
                wifiReceiver = null;
            }
        }
    }

    @Override
    public final void attachView(BasePresenterView baseView) {
        PrepareNetworkSpeedTestView view = (PrepareNetworkSpeedTestView) baseView;
		titleBar = new PermissionRequestHelper(view.getContext(), R.string.title_speed_test);
        titleBar.register();
        if (NetworkSpeedTester.instance == null) {
            synchronized (NetworkSpeedTester.class) {
                if (NetworkSpeedTester.instance == null) {
                    NetworkSpeedTester.instance = new NetworkSpeedTester();
                }
            }
        }
        speedTester = NetworkSpeedTester.instance;
    }

    // 1: Wi-Fi disabled, 2: Wi-Fi enabled but not connected, 3: connected to Wi-Fi
    public final void updateNetworkState(@NonNull int type) {
        PrepareNetworkSpeedTestView view = (PrepareNetworkSpeedTestView) this.view;
        if (view == null) {
            return;
        }

        // Repeats are suppressed. For example, two CONNECTED broadcasts in a row both call this
        // with 3, and the second returns here, so showWifiConnected runs only once.
        if (type == networkState) {
            return;
        }

        switch (type) {
            case 1:
                view.showWifiDisabled();
                break;
            case 2:
                view.showWifiNotConnected();
                break;
            case 3:
                WifiManager wifiManager = (WifiManager) view.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // Android wraps an SSID that decodes as UTF-8 in double quotes, so the quotes are
                // stripped: "\"Home\"" becomes Home. The SSID stays empty when there is no
                // connection info.
                String ssid = "";
                if (wifiInfo != null) {
                    ssid = wifiInfo.getSSID().replace("\"", "");
                }

                view.showWifiConnected(ssid);
                break;
        }

        // Stored only after the view has been updated. A type outside 1 to 3 matches no case and
        // is still stored.
        networkState = type;
    }

	public final class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            PrepareNetworkSpeedTestView view = (PrepareNetworkSpeedTestView) PrepareNetworkSpeedTestPresenter.this.view;
            if (view == null) {
                return;
            }

            // A disconnect only moves state 3 down to 2, so a disconnect while in state 1 leaves
            // state 1. A connect always moves to 3.
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    if (networkState == 3) {
                        updateNetworkState(2);
                    }
                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    updateNetworkState(3);
                }
            }

            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // The default of 1 equals WIFI_STATE_DISABLED, used when the extra is missing, and
                // 3 is WIFI_STATE_ENABLED. Enabling moves only 1 to 2 and leaves 3 alone, and the
                // intermediate states 0 and 2 are ignored.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 1);
                if (wifiState == 1) {
                    updateNetworkState(1);
                } else if (wifiState == 3 && networkState == 1) {
                    updateNetworkState(2);
                }
            }
        }
    }
}
