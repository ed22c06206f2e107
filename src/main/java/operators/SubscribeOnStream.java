package operators;

import java.util.concurrent.Executor;

import stream.Stream;
import subscribers.ConsumerSubscriber;

/**
 * Subscribes to the source on the given executor.
 */
public final class SubscribeOnStream<T> extends Stream<T> {
    public final Stream<T> source;
    public final Executor scheduler;

    public SubscribeOnStream(Stream<T> source, Executor scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(ConsumerSubscriber<? super T> subscriber) {
        scheduler.execute(() -> source.subscribe(subscriber));
    }
}
