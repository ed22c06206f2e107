package audio;

import java.util.concurrent.ExecutorService;

/**
 * The audio output's shared release state: audio tracks are released on one background thread
 * ({@link #releaseExecutor}), which is shut down when {@link #pendingReleaseCount} drops to zero
 * (under {@link #releaseLock}).
 */
public final class AudioSinkImpl {
    public static final Object releaseLock = new Object();
    public static ExecutorService releaseExecutor;
    public static int pendingReleaseCount;

    private AudioSinkImpl() {
    }
}
