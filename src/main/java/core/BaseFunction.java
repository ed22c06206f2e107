package core;

/**
 * The common type of the app's function objects that return an R.
 */
public interface BaseFunction<R> {
}
