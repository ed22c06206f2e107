package operators;

import java.util.function.Function;

import observers.ConsumerObserver;
import reactive.Observable;

/**
 * Turns each value of the source into the function's result; an exception from the function is
 * delivered as an error.
 */
public final class MapObservable<T, R> extends Observable<R> {
    public final Observable<T> source;
    public final Function<? super T, ? extends R> mapper;

    public MapObservable(Observable<T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribe(ConsumerObserver<? super R> observer) {
        source.subscribe(new ObserveOnObservable.LinkedObserver<T>(observer, value -> {
            R result;
            try {
                result = mapper.apply(value);
            } catch (Throwable t) {
                observer.onError(t);
                return;
            }
            observer.onNext(result);
        }, observer::onError));
    }
}
