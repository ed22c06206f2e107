package speedtest;

import mvp.BaseView;

/**
 * Presenter of the screen before the speed test: Wi-Fi state, location permission (for the SSID)
 * and the client's IP and provider.
 */
public interface PrepareSpeedTestPresenter extends BaseView {
    void checkNetworkState();

    void requestLocationPermission();

    void loadNetworkInfo();

    void release();
}
