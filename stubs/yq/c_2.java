// Stand-in for RxJava's Function, under the shrunken name the app uses (yq.c_2).
package yq;

/**
 * Maps one value of a reactive stream to another.
 */
public interface c_2<T, R> {
    R apply(T t) throws Exception;
}
