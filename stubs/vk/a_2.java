// Stand-in for Firebase Performance's build flags, under the name the app's merged dispatcher classes use; only the
// members they call.
package vk;

/** a: whether the default log source is forced. */
public final class a_2 {
    public static final boolean a = false;

    private a_2() {
    }
}
