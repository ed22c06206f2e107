package reactive;

import java.util.concurrent.Executor;

import observers.ConsumerObserver;
import operators.ObserveOnObservable;

/**
 * A push source of values (the file recycle bin's small reactive core): subscribers receive each
 * value through a ConsumerObserver; observeOn moves the delivery onto an executor.
 */
public abstract class Observable<T> {
    public abstract void subscribe(ConsumerObserver<? super T> observer);

    public Observable<T> observeOn(Executor executor) {
        return new ObserveOnObservable<>(this, executor);
    }
}
