package app.factory;

/** What a {@link ResultFactory} is given to produce its result (for example an HTTP request). */
public interface FactoryInput {
}
