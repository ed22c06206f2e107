package pending;

/**
 * A screen holding an action to run once what it waits for is done (the speed test screen runs
 * it when the test finishes).
 */
public interface PendingActionOwner {
    void runPendingAction();
}
