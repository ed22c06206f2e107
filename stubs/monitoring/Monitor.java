// Stand-in for the Facebook SDK's performance monitor, under the name the app's merged dispatcher classes use; only the
// members they call.
package monitoring;

/** The Facebook SDK's performance monitor. */
public final class Monitor {

}
