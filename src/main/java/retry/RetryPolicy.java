package retry;

import android.os.Handler;
import android.os.Looper;

import logging.Logger2;

/**
 * Retries a failed ad load with a growing delay: 2, 4, 8 ... seconds (at most 64 s), up to
 * {@link #MAX_RETRIES} times; {@link #reset()} after a success starts over. {@link #retriedTimes}
 * and {@link #retriedCount} are the same counter under the two names callers read.
 */
public class RetryPolicy {
    public static final Logger2 LOGGER = new Logger2("RetryPolicy");
    public static final int MAX_RETRIES = 5;

    public int retriedTimes;
    public int retriedCount;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Hears that it is time to load again. */
    public interface Callback {
        void onRetry();
    }

    /** A retry action. */
    public interface RetryListener {
        default void run() {
        }
    }

    /** A retry of a provider's load, started from the provider's retry callback. */
    public interface RetryCallback {
        default void onPrimaryAction() {
        }
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        retriedTimes = 0;
        retriedCount = 0;
    }

    /** Whether another retry is allowed. */
    public boolean canRetry() {
        return retriedTimes < MAX_RETRIES;
    }

    /** The delay before the next retry, in ms. */
    public long nextDelayMillis() {
        return 1000L << Math.min(retriedTimes + 1, 6);
    }

    /** Schedules {@code action} after the next delay; returns false when no retry is left. */
    public boolean retry(Runnable action) {
        if (!canRetry()) {
            LOGGER.debug("No more retry, retriedTimes: " + retriedTimes);
            return false;
        }
        long delay = nextDelayMillis();
        retriedTimes++;
        retriedCount = retriedTimes;
        handler.postDelayed(action, delay);
        return true;
    }

    /** Tells {@code callback} to load again after the next delay. */
    public boolean retryLoad(Callback callback) {
        Runnable action = () -> {
            LOGGER.debug("==> retryAd, retriedTimes: " + retriedTimes);
            callback.onRetry();
        };
        return retry(action);
    }

    public boolean scheduleRetry(RetryListener listener) {
        Runnable action = listener::run;
        return retry(action);
    }
}
