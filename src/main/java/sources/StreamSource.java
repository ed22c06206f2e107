package sources;

import streams.CreateStream;

/**
 * Produces the values of a CreateStream through its emitter.
 */
public interface StreamSource<T> {
    void subscribe(CreateStream.Emitter emitter) throws Exception;
}
