package speedtest;

import mvp.BaseView;

/**
 * Presenter of the network speed test screen: client info (ping/trace), then the download and
 * upload phases.
 */
public interface SpeedTestPresenter extends BaseView {
    void stopTest();

    boolean isTestRunning();

    boolean isTesting();

    boolean isReadyToTest();

    void checkPermissions();

    void startPingTest();

    void startSpeedTest();

    void release();

    /** Stops a running test; true when the screen may close. */
    default boolean stopSpeedTest() {
        stopTest();
        return true;
    }
}
