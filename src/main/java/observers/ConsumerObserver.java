package observers;

import com.smaato.sdk.video.fi.NonNullConsumer;

import java.util.function.Consumer;

/**
 * Receives the values of an Observable with a consumer; an exception from the consumer (or an
 * error from upstream) goes to the error consumer. Once disposed it receives nothing more.
 */
public class ConsumerObserver<T> {
    public final Consumer<? super T> onNext;
    public final NonNullConsumer<? super Throwable> onError;
    public volatile boolean disposed;

    public ConsumerObserver(Consumer<? super T> onNext, NonNullConsumer<? super Throwable> onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    public void onNext(T value) {
        if (disposed) {
            return;
        }
        try {
            onNext.accept(value);
        } catch (Throwable t) {
            onError(t);
        }
    }

    public void onError(Throwable error) {
        if (disposed) {
            return;
        }
        if (onError != null) {
            onError.accept(error);
        }
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        disposed = true;
    }
}
