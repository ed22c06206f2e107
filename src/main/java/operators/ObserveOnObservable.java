package operators;

import java.util.concurrent.Executor;

import observers.ConsumerObserver;
import reactive.Observable;

/**
 * Delivers the values (and errors) of the source on the given executor.
 */
public final class ObserveOnObservable<T> extends Observable<T> {
    public final Observable<T> source;
    public final Executor executor;

    public ObserveOnObservable(Observable<T> source, Executor executor) {
        this.source = source;
        this.executor = executor;
    }

    @Override
    public void subscribe(ConsumerObserver<? super T> observer) {
        source.subscribe(new LinkedObserver<T>(observer, value -> executor.execute(() -> observer.onNext(value)),
                error -> executor.execute(() -> observer.onError(error))));
    }

    /** An upstream observer that stops when its downstream observer is disposed. */
    public static final class LinkedObserver<T> extends ConsumerObserver<T> {
        public final ConsumerObserver<?> downstream;

        public LinkedObserver(ConsumerObserver<?> downstream, java.util.function.Consumer<? super T> onNext,
                              com.smaato.sdk.video.fi.NonNullConsumer<? super Throwable> onError) {
            super(onNext, onError);
            this.downstream = downstream;
        }

        @Override
        public boolean isDisposed() {
            return disposed || downstream.isDisposed();
        }

        @Override
        public void onNext(T value) {
            if (!isDisposed()) {
                super.onNext(value);
            }
        }
    }
}
