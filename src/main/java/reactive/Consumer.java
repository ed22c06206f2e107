package reactive;

/** Takes the items of a background stream (the stream library's consumer). */
public interface Consumer<T> extends yq.b<T> {
}
