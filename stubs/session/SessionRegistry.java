// Stand-in for an SDK session registry, under the name the app's merged dispatcher classes use; only the
// members they call.
package session;

/** Sessions made so far; Listener hears of session changes. */
public class SessionRegistry {
    public static int instanceCount;

    public interface Listener {
    }
}
