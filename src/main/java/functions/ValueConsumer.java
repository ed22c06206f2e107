package functions;

/**
 * Receives the values of a stream.
 */
public interface ValueConsumer {
    void accept(Object value) throws Exception;
}
