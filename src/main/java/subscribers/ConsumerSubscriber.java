package subscribers;

import androidx.core.util.Consumer;

/**
 * Subscriber that hands each value to a consumer until disposed.
 */
public final class ConsumerSubscriber<T> {
    public final Consumer<? super T> consumer;
    public volatile boolean disposed;

    public ConsumerSubscriber(Consumer<? super T> consumer) {
        this.consumer = consumer;
    }

    public void onNext(T value) {
        if (!disposed) {
            consumer.accept(value);
        }
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        disposed = true;
    }
}
