package processors;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stream.Stream;
import subscribers.ConsumerSubscriber;

/**
 * Publishes values to the subscribers of its stream; a new subscriber first gets the latest value
 * (the stream is subscribed on a background thread, so it may come after the first publish).
 */
public final class DataProcessor<T> {
    public final List<ConsumerSubscriber<? super T>> subscribers = new CopyOnWriteArrayList<>();

    public volatile T latest;
    public volatile boolean hasLatest;

    public void publish(T value) {
        latest = value;
        hasLatest = true;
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
                if (hasLatest) {
                    subscriber.onNext(latest);
                }
            }
        };
    }
}
