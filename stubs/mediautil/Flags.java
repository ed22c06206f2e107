// Stand-in for a set of event flags of a listener iteration, under the name the app's merged dispatcher classes use; only the
// members they call.
package mediautil;

/** A set of event flags of a listener iteration. */
public final class Flags {
    public final android.util.SparseBooleanArray flags = new android.util.SparseBooleanArray();

    public boolean contains(int flag) {
        return flags.get(flag);
    }
}
