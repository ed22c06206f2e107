package operators;

import java.util.concurrent.Executor;

import stream.Stream;
import subscribers.ConsumerSubscriber;

/**
 * Delivers the source's values on the given executor.
 */
public final class ObserveOnStream<T> extends Stream<T> {
    public final Stream<T> source;
    public final Executor scheduler;
    public final int bufferSize;

    public ObserveOnStream(Stream<T> source, Executor scheduler, int bufferSize) {
        this.source = source;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribe(ConsumerSubscriber<? super T> subscriber) {
        // Once the downstream subscriber is disposed, the next value disposes this upstream one too,
        // so the source drops it and nothing more is scheduled.
        ConsumerSubscriber<T>[] upstream = new ConsumerSubscriber[1];
        upstream[0] = new ConsumerSubscriber<T>(value -> {
            if (subscriber.isDisposed()) {
                upstream[0].dispose();
            } else {
                scheduler.execute(() -> subscriber.onNext(value));
            }
        });
        source.subscribe(upstream[0]);
    }
}
