// Stand-in for an SDK component (obfuscated name) with a value consumer, under the name the app's merged dispatcher classes use; only the
// members they call.
package rf;

/** a_2 takes values. */
public class b {
    public interface a_2 {
        void accept(Object value);
    }
}
