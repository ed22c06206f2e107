package contract;

import mvp.BaseView;

/**
 * Presenter of the Wi-Fi security screen: follows the Wi-Fi state, asks for the location
 * permission the SSID needs, and runs the four checks.
 */
public interface MainPresenter2 extends BaseView {
    void startMonitoring();

    void stopMonitoring();

    void startScan();

    void checkLocationPermission();
}
