package subjects;

import java.util.concurrent.CopyOnWriteArrayList;

import observers.ConsumerObserver;
import reactive.Observable;

/**
 * An Observable that is fed by hand: onNext hands the value to every subscribed observer that
 * is not disposed.
 */
public final class EventSubject<T> extends Observable<T> {
    public final CopyOnWriteArrayList<ConsumerObserver<? super T>> observers = new CopyOnWriteArrayList<>();

    @Override
    public void subscribe(ConsumerObserver<? super T> observer) {
        observers.add(observer);
    }

    public void onNext(T value) {
        for (ConsumerObserver<? super T> observer : observers) {
            if (observer.isDisposed()) {
                observers.remove(observer);
            } else {
                observer.onNext(value);
            }
        }
    }
}
