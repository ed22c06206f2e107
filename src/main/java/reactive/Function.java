package reactive;

/** Maps the items of a background stream (the stream library's function). */
public interface Function<T, R> extends yq.c_2<T, R> {
}
