// Stand-in for the event transport library's transport context (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package jf;

/** A backend name and priority of queued events. */
public class s_2 {
    public final String backendName;

    public s_2(String backendName) {
        this.backendName = backendName;
    }
}
