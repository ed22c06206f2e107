package app.factory;

/** A {@link Response} a {@link ResultFactory} produces. */
public interface Response2 extends Response {
}
