// Stand-in for RxJava's Consumer, under the shrunken name the app uses (yq.b).
package yq;

/**
 * Receives one value of a reactive stream.
 */
public interface b<T> {
    void accept(T t) throws Exception;
}
