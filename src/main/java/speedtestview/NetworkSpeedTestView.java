package speedtestview;

import android.content.Context;

import mvpview.BasePresenterView;

/**
 * View of the network speed test screen. Speeds are in bits per second.
 */
public interface NetworkSpeedTestView extends BasePresenterView {
    Context getContext();

    void onLocationPermissionResult(boolean granted);

    /** Client information: IP and provider. */
    void showSpeedResult(String ip, String company);

    void onDownloadTestStart();

    void showDownloadSpeed(long bitsPerSecond);

    void onUploadTestStart();

    void showUploadSpeed(long bitsPerSecond);

    void onSpeedTestComplete(long downloadBitsPerSecond, long uploadBitsPerSecond);
}
