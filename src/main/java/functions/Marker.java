package functions;

/** Takes the items of a background stream (the stream library's consumer, as R8 named it). */
public interface Marker<T> extends yq.b<T> {
}
