package app.function;

/**
 * The common type of functions of two arguments (comparators and combiners); each kind declares
 * its own call method.
 */
public interface BinaryFunction {
}
