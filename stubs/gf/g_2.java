// Stand-in for the event transport library's transport factory, under the name the app's merged dispatcher classes use; only the
// members they call.
package gf;

/** Makes transports that send events to a backend (none here). */
public interface g_2 {

}
