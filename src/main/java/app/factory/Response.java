package app.factory;

/** The answer to a request made through a {@link ResultFactory}. */
public interface Response {
}
