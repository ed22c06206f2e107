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
        source.subscribe(new ConsumerSubscriber<T>(value -> scheduler.execute(() -> subscriber.onNext(value))));
    }
}
