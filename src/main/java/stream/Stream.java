package stream;

/**
 * A push stream of values delivered to subscribers (the browser screens' small reactive core).
 */
public abstract class Stream<T> {
    /** Default buffer size of the observeOn step. */
    public static int bufferSize = 128;

    public abstract void subscribe(subscribers.ConsumerSubscriber<? super T> subscriber);
}
