// Stand-in for the Firebase components' provider, under the name the app's merged dispatcher classes use; only the
// members they call.
package nk;

/** Provides a value. */
public interface b<T> {
    T get();
}
