// Stand-in for an SDK session manager, under the name the app's merged dispatcher classes use; only the
// members they call.
package session;

/** Sessions; CompletionListener hears that a session step completed. */
public class SessionManager {
    public interface CompletionListener {
        void onComplete();
    }
}
