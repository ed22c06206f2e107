// Stand-in for the event transport library's synchronization guard (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package lh;

/** Runs a critical section under the store lock; a_2 is the section. */
public class o_2 {
    public interface a_2 {
        Object execute();
    }
}
