package processors;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stream.Stream;
import subscribers.ConsumerSubscriber;

/**
 * Publishes values to the subscribers of its stream (values published with no subscriber are
 * dropped).
 */
public final class DataProcessor<T> {
    public final List<ConsumerSubscriber<? super T>> subscribers = new CopyOnWriteArrayList<>();

    public void publish(T value) {
        for (ConsumerSubscriber<? super T> subscriber : subscribers) {
            if (subscriber.isDisposed()) {
                subscribers.remove(subscriber);
            } else {
                subscriber.onNext(value);
            }
        }
    }

    public Stream<T> toStream() {
        return new Stream<T>() {
            @Override
            public void subscribe(ConsumerSubscriber<? super T> subscriber) {
                subscribers.add(subscriber);
            }
        };
    }
}
