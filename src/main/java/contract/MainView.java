package contract;

import android.content.Context;

import java.util.List;

import model.ScanResult2;
import mvpview.BasePresenterView;

/**
 * View of the Wi-Fi security screen. Each check reports to its own method: network access to
 * onWifiScanResult, SSL split to onScanResult, authentication and SSL strip to showScanResult.
 */
public interface MainView extends BasePresenterView {
    Context getContext();

    void showWifiDisabled();

    void showWifiNotConnected();

    void showWifiConnected(String ssid);

    void onWifiChanged();

    void showScanning();

    void onLocationPermissionChecked(boolean granted);

    /** The location permission's result, as the permission request hands it on. */
    default void setLoading(boolean granted) {
        onLocationPermissionChecked(granted);
    }

    void onWifiScanResult(ScanResult2 result);

    void onScanResult(ScanResult2 result);

    void showScanResult(ScanResult2 result);

    /** All checks are done; results holds one result per check. */
    void showScanComplete(List<ScanResult2> results);
}
