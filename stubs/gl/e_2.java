// Stand-in for Firebase Performance's optional value, under the name the app's merged dispatcher classes use; only the
// members they call.
package gl;

/** A value that may be absent: b() whether it is there, a() the value. */
public final class e_2<T> {
    private final T value;

    public e_2(T value) {
        this.value = value;
    }

    public boolean b() {
        return value != null;
    }

    public T a() {
        if (value == null) {
            throw new IllegalStateException("No value present");
        }
        return value;
    }
}
