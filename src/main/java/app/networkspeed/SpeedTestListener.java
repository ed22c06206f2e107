package app.networkspeed;

/**
 * Told by NetworkSpeedTester (on the HTTP thread) when a phase gives up after its retries.
 */
public interface SpeedTestListener {
    default void onDownloadFailed() {
    }

    default void onUploadFailed() {
    }
}
