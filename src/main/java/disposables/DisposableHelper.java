package disposables;

import observers.ConsumerObserver;

/**
 * Disposes subscriptions.
 */
public final class DisposableHelper {
    private DisposableHelper() {
    }

    public static void dispose(ConsumerObserver<?> observer) {
        if (observer != null) {
            observer.dispose();
        }
    }
}
