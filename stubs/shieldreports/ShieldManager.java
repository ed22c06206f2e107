// Stand-in for the Facebook SDK's crash-shield switch, under the name the app's merged dispatcher classes use; only the
// members they call.
package shieldreports;

/** The Facebook SDK's crash-shield switch. */
public final class ShieldManager {
    public static boolean enabled;
}
