package rxfunctions;

/** Takes one item of a background task's result: a Consumer (yq.b) of the reactive stream. */
public interface ItemConsumer extends yq.b {
    @Override
    void accept(Object item) throws Exception;
}
