package actions;

/** Runs a background action and tells its listener when it is finished. */
public final class ActionHelper {
    private ActionHelper() {
    }

    /** Hears that an action finished. */
    public interface Listener {
        default void onFinished() {
        }
    }

    /** Runs {@code action} on a new thread, then tells {@code listener}. */
    public static void run(Runnable action, Listener listener) {
        new Thread(() -> {
            action.run();
            if (listener != null) {
                listener.onFinished();
            }
        }).start();
    }
}
