package tasks;

/**
 * Handle of a running stream subscription; disposing it stops further deliveries.
 */
public interface TaskHandle {
    boolean isDisposed();

    void dispose();
}
