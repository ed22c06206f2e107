// Stand-in for RxJava's ObservableOnSubscribe, under the shrunken name the app uses (uq.d).
package uq;

/**
 * The body of a created stream: it pushes its values into the emitter (d(value), then b() when
 * done).
 */
public interface d<T> {
    void a(er.b.a_2<T> emitter) throws Exception;
}
