package speedtest;

import android.content.Context;

import mvpview.BasePresenterView;

/**
 * View of the screen before the speed test.
 */
public interface PrepareNetworkSpeedTestView extends BasePresenterView {
    Context getContext();

    void showWifiDisabled();

    void showWifiNotConnected();

    void showWifiConnected(String ssid);

    void onLocationPermissionResult(boolean granted);

    void showIp(String ip);

    void showCompany(String company, boolean known);

    /** Result of the permission request (the name the request callback uses). */
    default void onCheckResult(boolean granted) {
        onLocationPermissionResult(granted);
    }
}
