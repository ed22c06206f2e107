/*
 * Contract for building a result of some Response2 subtype from a FactoryInput.
 */
package app.factory;

public interface ResultFactory<T extends Response2> {
    T provide(FactoryInput input);
}
