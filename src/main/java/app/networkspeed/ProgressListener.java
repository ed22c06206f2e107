package app.networkspeed;

/**
 * Progress listener the speed test screen sets on the tester; it keeps the default reactions of
 * {@link SpeedTestListener}.
 */
public interface ProgressListener extends SpeedTestListener {
}
