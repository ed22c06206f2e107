package handles;

import tasks.TaskHandle;

/**
 * Disposes task handles.
 */
public final class HandleHelper {
    private HandleHelper() {
    }

    public static boolean dispose(TaskHandle handle) {
        if (handle == null || handle.isDisposed()) {
            return false;
        }
        handle.dispose();
        return true;
    }
}
